/*
 * Feeds the downloads list: each VideoItem becomes a row with share, delete and open controls, and
 * each AdView goes into a banner container. The row type comes only from position parity, so the
 * list must alternate ad and video with ads at even indexes, as DownloadActivity.insertAds
 * arranges. Share and delete taps cast the hosting activity to DownloadActivity and call its
 * shareToWhatsapp and confirmDelete. A thumbnail tap opens VideoDetailsActivity with the item when
 * a network is available.
 */
package com.template.aveeplayerstemplates.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdView;
import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.SplashActivity;
import com.template.aveeplayerstemplates.TheVideoStatusApp;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.utils.NetworkUtils;
import com.template.aveeplayerstemplates.utils.StringPair;
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the activity, not copied, and holds both VideoItem and AdView objects.
     */
    private ArrayList<Object> items;
    private Activity activity;
    private List<StringPair> localVideos;

    public DownloadAdapter(Activity activity, ArrayList<Object> items, List<StringPair> localVideos) {
        this.activity = activity;
        this.items = items;
        this.localVideos = localVideos;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not found, and that
     * exception is turned into false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Even positions are ads (type 1) and odd ones are videos (type 0), so for [A,v1,A,v2,A]
     * positions 0, 2 and 4 are ads. Any other order makes the casts in onBindViewHolder throw
     * ClassCastException.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                final View itemView = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);
                return new ViewHolder(itemView);
            }

            // Any type other than 0 falls through to the banner container.
            default:
            case 1: {
                final View itemView = LayoutInflater.from(activity).inflate(R.layout.banner_ads, parent, false);
                return new AdViewHolder(itemView);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        switch (getItemViewType(position)) {
            case 0: {
                final ViewHolder viewHolder = (ViewHolder) holder;
                final VideoListResponse.VideoItem video = (VideoListResponse.VideoItem) items.get(position);

                // Category, language and video-of-the-day labels are hidden, so only the title,
                // the thumbnail and the share and delete buttons show.
                viewHolder.mIVideoTxtVideoTitle.setText(video.getTitle());
                viewHolder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
                viewHolder.mIVideoTxtLanguageTitle.setVisibility(View.GONE);
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);

                // show whatsapp share
                viewHolder.mIVideoIvShareWhatsappListItem.setVisibility(View.VISIBLE);
                viewHolder.mIVideoIvDeleteVideo.setVisibility(View.VISIBLE);


                // The stored thumbnail path is appended to a fixed base URL, with the same
                // placeholder used while loading and on error.
                BaseActivity.loadImage(activity, viewHolder.mIVideoIvThumbVideo, "http://media.example/public" + video.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);

                viewHolder.mIVideoIvShareWhatsappListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing needs the target app installed and at least one local file. The
                        // name passed is title_id.mp4, the form shareToWhatsapp compares with file
                        // names.
                        if (isAppInstalled(activity, "com.whatsapp")) {
                            if (localVideos.size() > 0) {
                                ((DownloadActivity) activity).shareToWhatsapp(video.getTitle() + "_" + video.getId() + ".mp4");
                            }
                        } else {
                            ((BaseActivity) activity).showMessage(activity.getResources().getString(R.string.install_app_first));
                        }

                    }
                });

                viewHolder.mIVideoIvDeleteVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DownloadActivity) activity).confirmDelete(video);
                    }
                });

                viewHolder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening details needs a network connection, and the VideoItem travels in
                        // the extra pass_video_data.
                        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
                        {
                            Intent intent = new Intent(activity, VideoDetailsActivity.class);
                            intent.putExtra("pass_video_data", video);
                            activity.startActivity(intent);
                        }
                        else
                        {
                            ((BaseActivity) activity).showMessage(activity.getString(R.string.error_network_no_internet));
                        }

                    }
                });

                break;
            }

            case 1: {
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                // When SplashActivity.bannerId is the empty string, no AdView is attached and the
                // container stays as inflated.
                if (!SplashActivity.bannerId.equals("")) {
                    final AdView adView = (AdView) items.get(position);
                    final ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                    // A recycled container may still hold an earlier ad, so it is emptied before
                    // reuse.
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }

                    // The same AdView can still sit in another container. addView throws
                    // IllegalStateException for a child that already has a parent, so it is
                    // detached first.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }

                    adCardView.addView(adView);
                }

                break;
            }
        }
    }

    /**
     * Holds only the inflated banner container, and the AdView is added into it on bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through
     * DownloadAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iVideo_ivThumbVideo)
        ImageView mIVideoIvThumbVideo;
        @BindView(R.id.iVideo_lblVideoOfTheDay)
        TextView mIVideoLblVideoOfTheDay;
        @BindView(R.id.iVideo_flVideoThumbImgHolder)
        FrameLayout mIVideoFlVideoThumbImgHolder;
        @BindView(R.id.iVideo_txtVideoTitle)
        TextView mIVideoTxtVideoTitle;
        @BindView(R.id.iVideo_txtCategoryAndViewCount)
        TextView mIVideoTxtCategoryAndViewCount;
        @BindView(R.id.iVideo_txtLanguageTitle)
        TextView mIVideoTxtLanguageTitle;
        @BindView(R.id.iVideo_ivShareWhatsappListItem)
        ImageView mIVideoIvShareWhatsappListItem;
        @BindView(R.id.iVideo_ivDeleteVideo)
        ImageView mIVideoIvDeleteVideo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
