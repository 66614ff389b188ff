/*
 * Shows the stored watch history as a vertical list where banner ads alternate with watched
 * videos. onCreate binds the views, opens the history database and calls loadWatchHistory. That
 * method reads every row into items, attaches a new WatchHistoryAdapter over that same list, then
 * inserts AdView objects at even indexes and starts loading only the first one. Because the
 * activity and adapter share one list, ads must sit at even positions for the adapter's view types
 * to match. removeFromWatchHistory deletes a row and rebuilds everything through the same path,
 * and onDestroy releases the ads left in the list.
 */
package com.template.aveeplayerstemplates.local;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.SplashActivity;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.database.VideoDatabaseHelper;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.widget.ErrorView;
import com.template.aveeplayerstemplates.widget.SimpleDividerDecoration;

import java.util.ArrayList;

public class WatchHistoryActivity
    extends BaseActivity {
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Mixed list: after insertAds it holds an AdView at each even index and a
     * VideoListResponse.VideoItem at each odd one. It is passed by reference to the adapter.
     */
    ArrayList<Object> items;
    /**
     * Created in onCreate before the first loadWatchHistory, which needs it to query rows.
     */
    VideoDatabaseHelper historyDb;
    /**
     * Scratch field replaced for each cursor row; after a load it refers to the last row read.
     */
    VideoListResponse.VideoItem selectedVideo;
  /**
   * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
   */
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.aVideoList_rvVideoList)
  RecyclerView mAVideoListRvVideoList;
  @BindView(R.id.aVideoList_srlVideoView)
  SwipeRefreshLayout mAVideoListSrlVideoView;
  @BindView(R.id.error_view)
  ErrorView mErrorView;
  @BindView(R.id.loader)
  Loader mLoader;
  @BindView(R.id.aVideoList_flView)
  FrameLayout mAVideoMainView;


    /**
     * Starts loading the banner stored at adsPosition. An index past the end is ignored, and any
     * object other than an AdView there throws, so this relies on insertAds having run first.
     */
    private void loadAdAt(int adsPosition) {
        if (adsPosition >= items.size()) {
            return;
        }
        Object o = items.get(adsPosition);
        if (!(o instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + adsPosition + " to be a banner ad ad.");
        }


        final AdView adView = (AdView) o;

        // Set a listener to get notified on changes or when the user interact with the ad.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();


    }

    /**
     * Rebuilds the list from scratch. It clears items, adds one VideoItem per cursor row in cursor
     * order, shows the empty-state error view when there are no rows, then attaches a fresh
     * adapter and adds the ads. parseInt throws NumberFormatException if v_id, v_language_id or
     * v_video_of_day hold non-numeric text.
     */
    private void loadWatchHistory() {
        items.clear();
        Cursor res=historyDb.getHistory();
        if(res.getCount() != 0){
            res.moveToFirst();
            while (!res.isAfterLast()) {
                selectedVideo=new VideoListResponse.VideoItem();
                selectedVideo.setId(Integer.parseInt(res.getString(res.getColumnIndex("v_id"))));
                selectedVideo.setThumbnail(res.getString(res.getColumnIndex("v_thumbnail")));
                selectedVideo.setPath(res.getString(res.getColumnIndex("v_path")));
                selectedVideo.setSize(res.getString(res.getColumnIndex("v_size")));
                selectedVideo.setView(res.getString(res.getColumnIndex("v_view")));
                selectedVideo.setCategoryName(res.getString(res.getColumnIndex("v_category")));
                selectedVideo.setTitle(res.getString(res.getColumnIndex("v_title")));
                selectedVideo.setLanguageName(res.getString(res.getColumnIndex("v_language")));
                selectedVideo.setLanguageId(Integer.parseInt(res.getString(res.getColumnIndex("v_language_id"))));
                selectedVideo.setVideoOfDay(Integer.parseInt(res.getString(res.getColumnIndex("v_video_of_day"))));
                items.add(selectedVideo);
                res.moveToNext();
            }
        }else{
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_watch_history_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(false);
        }
        // The cursor is closed once all rows are copied into VideoItem objects.
        res.close();
        // The adapter gets the same list object, so the ads inserted further down are visible to
        // it without another adapter.
        adapter=new WatchHistoryAdapter(WatchHistoryActivity.this,items);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(WatchHistoryActivity.this, LinearLayoutManager.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(layoutManager);
        // The list is loaded again after each removal; it keeps its one divider.
        if (mAVideoListRvVideoList.getItemDecorationCount() == 0) {
            mAVideoListRvVideoList.addItemDecoration(new SimpleDividerDecoration(WatchHistoryActivity.this, R.drawable.line_divider));
        }
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);
        setupRecyclerView(mAVideoListRvVideoList);
        // insertAds must run before loadFirstAd, which expects an AdView at index 0.
        insertAds();
        loadFirstAd();
    }

    private void loadFirstAd() {
        loadAdAt(0);
    }

    /**
     * Interleaves ads with videos. The loop bound is re-read after each insert, so two videos
     * [v0,v1] become [ad,v0,ad,v1,ad], and an empty history still gets one ad at index 0. This
     * keeps every ad at an even index, matching the adapter's getItemViewType.
     */
    private void insertAds() {

        // Place an ad at every even position, so ads and videos alternate.
        for (int i = 0; i <= items.size(); i = i + 2) {
            // Generate the ad item and add to the data set.
            AdView ad = new AdView(WatchHistoryActivity.this, SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
            items.add(i, ad);
        }
    }

    /**
     * Deletes the row matching id, category and title, then reloads the list. It is called from
     * the adapter's remove button.
     */
    public void removeFromWatchHistory(VideoListResponse.VideoItem video){
        // The id is passed as a string together with category and title. The list is then rebuilt
        // from the database rather than edited in place.
        historyDb.deleteHistory(String.valueOf(video.getId()), video.getCategoryName(), video.getTitle());
        loadWatchHistory();
    }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reuses the shared video list layout, so the main frame view and pull-to-refresh are switched
    // off below.
    setContentView(R.layout.activity_video_list);
    ButterKnife.bind(this);
    mAVideoMainView.setVisibility(View.GONE);
    setupToolbar(mToolbar, getString(R.string.watch_history));
    mAVideoListSrlVideoView.setRefreshing(false);
    mAVideoListSrlVideoView.setEnabled(false);
    historyDb = new VideoDatabaseHelper(WatchHistoryActivity.this);
    items=new ArrayList<Object>();
    loadWatchHistory();
  }

    @Override
    public void onDestroy() {
        // Releases each AdView still in items before the activity is torn down.
        for (Object o : items) {
            if (o instanceof AdView) {
                AdView ad = (AdView) o;
                ad.destroy();
            }
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
