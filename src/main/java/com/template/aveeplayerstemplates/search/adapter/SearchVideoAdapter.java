/*
 * Lists videos as cards showing the title, category with view count, language, a video-of-the-day
 * label and a thumbnail. Every row uses one layout and view type 0. On every third row, when a
 * banner id is set, a rectangle ad is placed in the row's ad container and its card is shown. The
 * list belongs to the caller and is only read here, so the caller must notify the adapter after
 * changing it.
 */
package com.template.aveeplayerstemplates.search.adapter;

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
import com.template.aveeplayerstemplates.category.model.VideoListResponse.VideoItem;

import java.util.ArrayList;

public class SearchVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<VideoItem> videos;

    public SearchVideoAdapter(Activity activity, ArrayList<VideoItem> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one type exists, so the switch in onBindViewHolder always takes case 0.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity as context rather than the parent's context, with
        // attachToRoot false.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ViewHolder holder = (ViewHolder) baseHolder;
                VideoItem video = videos.get(position);
                holder.mIVideoTxtVideoTitle.setText(video.getTitle());
                // Joins the category and the view count with a bullet, for example "Music • 1200
                // views"; the value from getView is formatted with %s.
                holder.mIVideoTxtCategoryAndViewCount.setText(String.format("%s \u2022 %s views", video.getCategoryName(), video.getView()));
                holder.mIVideoTxtLanguageTitle.setText(video.getLanguageName());

                // Only the value 1 shows the label and any other value hides it, so a recycled row
                // never keeps a stale label.
                if (video.getVideoOfDay() == 1) {
                    holder.mIVideoLblVideoOfTheDay.setVisibility(View.VISIBLE);
                } else {
                    holder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
                }

                // The thumbnail path is appended to a fixed base address, and the same placeholder
                // drawable is passed twice.
                BaseActivity.loadImage(activity, holder.mIVideoIvThumbVideo, "http://media-server.example/public" + video.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);

                // Zero-based positions 2, 5, 8 and so on carry an ad; for position 5, 5 % 3 is 2.
                // With no banner id, every row takes the else branch and hides the card.
                if ((position % 3 == 2) && !SplashActivity.bannerId.equals("")) {
                    if (!SplashActivity.bannerId.equals("")) {
                        // Sets margins of 16 above and below on the container's existing params
                        // object.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mAdMobView.getLayoutParams();
                        layoutParams.setMargins(0, 16, 0, 16);

                        // A new 250-high rectangle ad is created and added each time such a row is
                        // bound, in place of the one a rebound or recycled row may still hold.
                        if (holder.mAdMobView.getChildCount() > 0) {
                            ((AdView) holder.mAdMobView.getChildAt(0)).destroy();
                            holder.mAdMobView.removeAllViews();
                        }
                        // The ad view is built from the activity and the banner id as it stands at
                        // bind time.
                        AdView adView = new AdView(activity, SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
                        holder.mAdMobView.addView(adView);
                        // Request an ad
                        adView.loadAd();
                        holder.mAdCardView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Hiding the card here covers recycled holders that showed an ad at an earlier
                    // position.
                    holder.mAdCardView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife fills its fields in the
     * constructor.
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
        @BindView(R.id.ad_card_view)
        LinearLayout mAdCardView;
        @BindView(R.id.adMobView)
        RelativeLayout mAdMobView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
