/*
 * Feeds a paged list of videos into a RecyclerView, mixing video rows, a banner ad on every third
 * row and an optional loading row at the end. Callers append pages with addVideos and bracket each
 * fetch with addProgressItem and removeProgressItem. The showProgress flag and a placeholder
 * VideoItem of type 2 together mark the trailing loading row. A tapped row is handed to one host:
 * the home fragment if set, otherwise the popular fragment, otherwise the activity, which must
 * then be a VideoListActivity.
 */
package com.template.aveeplayerstemplates.category.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.SplashActivity;
import com.template.aveeplayerstemplates.TheVideoStatusApp;
import com.template.aveeplayerstemplates.category.HomeFragment;
import com.template.aveeplayerstemplates.category.PopularFragment;
import com.template.aveeplayerstemplates.category.VideoListActivity;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<VideoListResponse.VideoItem> videos;
    /**
     * True only between addProgressItem and removeProgressItem; getItemViewType reads it to decide
     * whether the last row is the loading row.
     */
    private boolean showProgress = false;
    /**
     * These two hosts are checked in this order for taps; when both are null, taps go to the
     * activity instead.
     */
    HomeFragment homeFragment;
    PopularFragment popularFragment;

    public VideoAdapter(Activity activity, ArrayList<VideoListResponse.VideoItem> videos, HomeFragment homeFragment, PopularFragment popularFragment) {
        this.activity = activity;
        this.videos = videos;
        this.homeFragment = homeFragment;
        this.popularFragment = popularFragment;
    }

    private VideoListResponse.VideoItem getItem(int position) {
        return videos.get(position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for the loading row only at the last position while showProgress is set, and 0
        // otherwise. With 11 entries, the last being the placeholder, position 10 gives 1 and
        // positions 0 to 9 give 0. Once the flag is cleared, every position gives 0.
        return (position == videos.size() - 1 && showProgress) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-zero type gets the plain progress layout, which has nothing to bind.
        if (viewType != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_progress, parent, false);
            return new ProgressViewHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Loading rows skip this block, so nothing is bound onto them.
        if (getItemViewType(position) == 0) {

            ViewHolder viewHolder = (ViewHolder) holder;
            final VideoListResponse.VideoItem item = videos.get(position);

            viewHolder.mIVideoTxtVideoTitle.setText(item.getTitle());
            // Builds text such as "Music • 120 views" from the category name and the view count
            // string.
            viewHolder.mIVideoTxtCategoryAndViewCount
                    .setText(String.format("%s \u2022 %s views", item.getCategoryName(), item.getView()));

            viewHolder.mIVideoTxtLanguageTitle.setText(item.getLanguageName());

            // Only the exact value 1 shows the label; the else branch hides it again on a recycled
            // holder that showed it before.
            if (item.getVideoOfDay() == 1) {
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
            }

            // Builds the URL like the category logos: the base address followed by getThumbnail,
            // with image_placeholder passed for both drawable arguments.
            BaseActivity.loadImage(activity, viewHolder.mIVideoIvThumbVideo,
                    "http://status-videos.example/public" + item.getThumbnail(),
                    R.drawable.image_placeholder,
                    R.drawable.image_placeholder);

            // Every bind installs a new listener in place of the old one, and that listener
            // carries the position of this bind.
            viewHolder.mFrameViewClicked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection nothing opens, and the activity, which must be a
                    // BaseActivity, shows the no-internet message. With a connection, the first
                    // non-null of homeFragment and popularFragment opens the details. If both are
                    // null, the activity is cast to VideoListActivity and opens them.
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        if (homeFragment != null) {
                            homeFragment.openVideoDetails(position);
                        } else {
                            if (popularFragment != null) {
                                popularFragment.openVideoDetails(position);
                            } else {
                                ((VideoListActivity)activity).openVideoDetails(position);
                            }
                        }
                    } else {
                        ((BaseActivity)activity).showError(activity.getString(R.string.error_network_no_internet));
                    }


                }
            });

            /**************************AD****************************/

            if (position % 3 == 2 && !SplashActivity.bannerId.equals("")) {
                // Video rows at positions 2, 5, 8 and so on, that is every third row, get a banner
                // ad when SplashActivity.bannerId is non-empty. Position 4 gives 4 % 3 = 1, so
                // that row gets no ad.
                if (!SplashActivity.bannerId.equals("")) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.mAdMobView.getLayoutParams();
                    lp.setMargins(0, 16, 0, 16); // set margin here

                    // A rebound or recycled row may still hold an earlier ad, which goes first.
                    if (viewHolder.mAdMobView.getChildCount() > 0) {
                        ((AdView) viewHolder.mAdMobView.getChildAt(0)).destroy();
                        viewHolder.mAdMobView.removeAllViews();
                    }
                    // A fresh ad at the 250-high rectangle size is built on each qualifying bind.
                    // It is added to the container before loadAd is called, and then the card is
                    // shown.
                    AdView adView = new AdView(activity, SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
                    viewHolder.mAdMobView.addView(adView);
                    adView.loadAd();
                    viewHolder.mAdCardView.setVisibility(View.VISIBLE);
                }
            } else {
                // Rows that do not qualify hide the card, so a recycled holder that showed an ad
                // earlier does not keep displaying it.
                viewHolder.mAdCardView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Appends one entry and notifies only that single insertion, so existing rows are not rebound.
     */
    public void addVideo(VideoListResponse.VideoItem item) {
        videos.add(item);
        notifyItemInserted(videos.size() - 1);
    }

    /**
     * Items are inserted and notified one at a time; an empty list changes nothing.
     */
    public void addVideos(List<VideoListResponse.VideoItem> items) {
        for (VideoListResponse.VideoItem item : items) {
            addVideo(item);
        }
    }

    /**
     * The type 2 placeholder becomes the last entry and, with showProgress set, renders as the
     * loading row. Call removeProgressItem before appending the next page, since only the last
     * entry is ever treated as the loading row.
     */
    public void addProgressItem() {
        showProgress = true;
        addVideo(new VideoListResponse.VideoItem(2));
    }

    public void removeProgressItem() {
        // The flag is cleared even when no placeholder is found to remove.
        showProgress = false;
        if (videos.size() != 0) {
            int position = videos.size() - 1;
            VideoListResponse.VideoItem item = getItem(position);
            // Only a trailing entry built as the type 2 placeholder is taken out; a parsed video,
            // which has type 1, at the end is left alone.
            if (item != null && item.getViewType() == 2) {
                videos.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Holds the video row views and the two ad containers; every field is bound once, when the
     * holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iVideo_flVideoThumbImgHolder)
        FrameLayout mIVideoFlVideoThumbImgHolder;

        @BindView(R.id.iVideo_ivThumbVideo)
        ImageView mIVideoIvThumbVideo;

        @BindView(R.id.iVideo_lblVideoOfTheDay)
        TextView mIVideoLblVideoOfTheDay;

        @BindView(R.id.iVideo_flItemClicked)
        FrameLayout mFrameViewClicked;

        @BindView(R.id.iVideo_txtVideoTitle)
        TextView mIVideoTxtVideoTitle;

        @BindView(R.id.iVideo_txtCategoryAndViewCount)
        TextView mIVideoTxtCategoryAndViewCount;

        @BindView(R.id.iVideo_txtLanguageTitle)
        TextView mIVideoTxtLanguageTitle;

        @BindView(R.id.ad_card_view)
        LinearLayout mAdCardView;

        @BindView(R.id.adMobView)
        RelativeLayout mAdMobView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Wraps the loading layout; it has no fields because nothing is ever bound onto it.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
