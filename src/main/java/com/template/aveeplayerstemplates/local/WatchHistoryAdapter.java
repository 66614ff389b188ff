/*
 * Feeds the watch-history RecyclerView from a list shared with WatchHistoryActivity, treating each
 * even position as a banner ad slot and each odd one as a watched video. A banner slot moves the
 * stored AdView into an inflated container. A video row shows the title, thumbnail and a remove
 * label: the label calls back into the activity, and tapping the thumbnail opens the video's
 * details when a network is available. The casts depend on the activity keeping an AdView at every
 * even index and a VideoItem at every odd one.
 */
package com.template.aveeplayerstemplates.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;

import java.util.ArrayList;

public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Must be a WatchHistoryActivity, since the remove action casts it to call
   * removeFromWatchHistory.
   */
  private Activity context;
  /**
   * Same list object as the activity's items; it is read on every bind.
   */
  private ArrayList<Object> items;

    public WatchHistoryAdapter(Activity activity,ArrayList<Object> videoItems) {
        items=videoItems;
        context=activity;
    }

    /**
    * Holds the views of one watched video row.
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


  /**
   * Holds the container a banner ad is placed in.
   */
  public class BannerViewHolder extends RecyclerView.ViewHolder {
    BannerViewHolder(View itemView) {
      super(itemView);
    }
  }

  @Override
  public int getItemCount() {
      // Counts ads and videos together.
      return this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Parity decides the type: positions 0, 2 and 4 give 1 (banner), and 1, 3 and 5 give 0
    // (video).
    return position % 2 == 0 ? 1 : 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    // Any nonzero type gets the banner container layout.
    if (viewType != 0)
    {
      holder = new BannerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.banner_ads, parent, false));
    }
    else
    {
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.list_item_video_new, parent, false);
      holder = new ViewHolder(itemView);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int position) {
    switch (getItemViewType(position)) {
      default:
        break;
      case 1:
        BannerViewHolder bannerViewHolder = (BannerViewHolder)viewHolder;
        // When bannerId equals the empty string, the container stays as inflated and no AdView is
        // attached.
        if (!SplashActivity.bannerId.equals("")) {
          AdView adView = (AdView)this.items.get(position);

          ViewGroup adsView = (ViewGroup)bannerViewHolder.itemView;
          // A recycled container may still hold another position's AdView, so it is emptied first.
          if (adsView.getChildCount() > 0) {
            adsView.removeAllViews();
          }
          // A view can have only one parent, and addView throws IllegalStateException otherwise,
          // so the AdView is detached from its previous container first.
          if (adView.getParent() != null) {
            ((ViewGroup)adView.getParent()).removeView(adView);
          }
          // Add the banner ad to the ad view.
          adsView.addView(adView);
        }
      break;
      case 0:
      final ViewHolder holder=((ViewHolder)viewHolder);
        // Throws ClassCastException if an odd position holds anything other than a VideoItem.
        final VideoListResponse.VideoItem video = (VideoListResponse.VideoItem) this.items.get(position);
      holder.mIVideoTxtVideoTitle.setText(video.getTitle());
      // Category, view count and the video-of-day label are hidden, and the language text view is
      // reused as the remove button.
      holder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
      holder.mIVideoTxtLanguageTitle.setText(R.string.remove);
      holder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
      // The thumbnail path is appended to a fixed base address, with the same placeholder used
      // while loading and on error.
      BaseActivity.loadImage(context, holder.mIVideoIvThumbVideo, "http://media.example/public" + video.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);

      // The final video captured here is the item removed on click, so the current position is not
      // looked up again.
      holder.mIVideoTxtLanguageTitle.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v) {
          ((WatchHistoryActivity)WatchHistoryAdapter.this.context).removeFromWatchHistory(video);
        }
      });
      holder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          // Connectivity is checked at tap time; without a network, only a message is shown.
          if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
          {
              Intent intent = new Intent(WatchHistoryAdapter.this.context, VideoDetailsActivity.class);
              // VideoDetailsActivity receives the whole VideoItem under the key "pass_video_data".
              intent.putExtra("pass_video_data", video);
              WatchHistoryAdapter.this.context.startActivity(intent);
          }
          else {
            ((BaseActivity)WatchHistoryAdapter.this.context).showMessage(
                    WatchHistoryAdapter.this.context.getString(R.string.error_network_no_internet));
          }
        }
      });
        break;
    }
  }
}
