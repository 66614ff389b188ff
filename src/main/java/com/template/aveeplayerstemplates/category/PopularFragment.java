/*
 * Shows a pull-to-refresh list of popular videos from the video API, loaded one page at a time as
 * the user scrolls. Every load runs loadPage then fetchVideos. Its callback ends in applyResponse
 * or showError, and showOffline runs when there is no connection. reload starts again at page
 * zero, and the scroll listener drives loadNextPage. The fields page, totalItems and loading are
 * shared by these steps and by the listener. Opening a video starts the details screen for a
 * result, and the returned value updates that row.
 */
package com.template.aveeplayerstemplates.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;


import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.TheVideoStatusApp;
import com.template.aveeplayerstemplates.VideoListRequest;
import com.template.aveeplayerstemplates.api.VideoApi;
import com.template.aveeplayerstemplates.api.VideoApiFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.template.aveeplayerstemplates.category.adapter.VideoAdapter;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.utils.LinearLayoutManagerWrapper;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.utils.NetworkUtils;
import com.template.aveeplayerstemplates.utils.PaginationScrollListener;
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;
import com.template.aveeplayerstemplates.widget.ErrorView;
import com.template.aveeplayerstemplates.widget.SimpleDividerDecoration;

import java.util.ArrayList;

public class PopularFragment extends Fragment {

    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.fPopular_rvPopularList)
    RecyclerView        mFPopularRvPopularList;
    @BindView(R.id.fPopular_srlPopularView)
    SwipeRefreshLayout  mFPopularSrlPopularView;
    @BindView(R.id.loader)
    Loader              mLoader;
    @BindView(R.id.fPopular_rlMainView)
    RelativeLayout      mFPopularRlMainView;
    @BindView(R.id.fPopular_fabHideShow)
    FloatingActionButton mAPopularFabHideShow;
    /**
     * The adapter is built over this list, and openVideoDetails and onActivityResult read items
     * from it by row position.
     */
    VideoAdapter                      adapter;
    private Unbinder                  unbinder;
    ArrayList<VideoListResponse.VideoItem> videos;
    private VideoApi                  apiService;
    /**
     * Index of the next page to request. reload and showOffline reset it to 0, and only a
     * non-empty applyResponse raises it; after two non-empty responses it is 2, so the next load
     * asks for page 2.
     */
    private int                       page       = 0;
    /**
     * Holds getCount() from the latest response. loadNextPage compares it with the number of
     * loaded videos.
     */
    private int                       totalItems = 0;
    /**
     * Set before each request and cleared when a response is applied, fails or the device is
     * offline, so the scroll listener does not start a second request meanwhile.
     */
    private boolean                   loading    = false;
    private boolean                   lastPage   = false;

    /**
     * The request carries only the page number. silent skips the full-screen loader for refresh
     * and load-more, where another indicator already shows progress.
     */
    private void loadPage(int p, boolean silent) {
        VideoListRequest topVideoRequest = new VideoListRequest();
        topVideoRequest.setPage(p);
        fetchVideos(topVideoRequest, silent);
    }

    /**
     * loading is set before the fetch so the scroll listener sees it. Page 0 tells applyResponse
     * to replace the list rather than remove a progress row.
     */
    private void reload(boolean silent) {
        this.loading = true;
        this.page = 0;
        loadPage(this.page, silent);
    }

    /**
     * Any existing progress row is removed before a fresh one may be added. For example, with
     * totalItems 45 and 20 videos loaded it requests the current page silently; with 45 loaded it
     * requests nothing and loading stays unchanged.
     */
    private void loadNextPage() {
        adapter.removeProgressItem();
        // Only request more while not all videos are loaded yet
        if (videos != null && videos.size() != totalItems) {
            this.loading = true;
            // Posted so the adapter change runs after the current scroll callback, because
            // RecyclerView rejects adapter updates made inside one.
            mFPopularRvPopularList.post(() -> {
                adapter.addProgressItem();
            });
            loadPage(this.page, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        unbinder = ButterKnife.bind(this, view);
        apiService = VideoApiFactory.createApi();
        videos = new ArrayList<>();

        // Records the screen under the localized popular title; the cast expects the host to be a
        // BaseActivity.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).firebaseAnalytics.
                    setCurrentScreen(getActivity(),
                            getActivity().getResources().getString(R.string.popular), null);

        adapter = new VideoAdapter(getActivity(), videos, null, this);
        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFPopularRvPopularList.setLayoutManager(layoutManager);
        mFPopularRvPopularList.addItemDecoration(new SimpleDividerDecoration(getActivity(), R.drawable.line_divider));

        mFPopularRvPopularList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mFPopularRvPopularList.getItemAnimator()).setSupportsChangeAnimations(false);
        mFPopularRvPopularList.setAdapter(adapter);

        // The listener reads the overrides below for its state and calls onLoadMore near the end
        // of the list. Its total is the server's count, not the adapter's row count.
        mFPopularRvPopularList.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                loadNextPage();
            }

            @Override
            public int getTotalItemCount() {
                return totalItems;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void showScrollToTop() {
                // The button field is null after unbind, hence the check.
                if (null != mAPopularFabHideShow)
                    mAPopularFabHideShow.show();
            }

            @Override
            public void hideScrollToTop() {
                if (null != mAPopularFabHideShow)
                    mAPopularFabHideShow.hide();
            }
        });


        mFPopularSrlPopularView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mFPopularSrlPopularView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears recycled rows and the list and resets page. It reloads silently because
                // the swipe spinner already shows progress, and hideStatusViews stops that spinner
                // when a response or error arrives.
                if (mFPopularRvPopularList != null && adapter != null) {
                    mFPopularRvPopularList.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    mErrorView.setVisibility(View.GONE);
                    page = 0;
                    videos.clear();
                    reload(true);
                }

            }
        });
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                // Retry stops the swipe spinner and reloads non-silently, so the full-screen
                // loader shows instead.
                mFPopularSrlPopularView.setRefreshing(false);
                reload(false);
            }
        });

        // First load, page 0, with the loader visible.
        reload(false);
        return view;
    }

    /**
     * Each view is checked because unbind nulls them in onDestroyView, and network callbacks also
     * reach this method.
     */
    public void hideStatusViews() {
        if (mLoader != null)
            mLoader.setVisibility(View.GONE);
        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);
        if (mFPopularSrlPopularView != null)
            mFPopularSrlPopularView.setRefreshing(false);
    }

    @OnClick({R.id.fPopular_fabHideShow})
    public void onViewClicked() {
        scrollToTop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 501 is the request code that openVideoDetails uses. The loop only matches a POS from 0
        // to size-1, so a missing extra (-1) or an out-of-range index changes nothing. For
        // example, POS 3 with 10 videos sets item 3 from VIDEOPOS and redraws row 3.
        if (requestCode == 501 && data != null && adapter != null) {
            for (int i = 0; i < videos.size(); i++) {
                if (data.getIntExtra("POS", -1) == i) {
                    videos.get(i).setView(data.getStringExtra("VIDEOPOS"));
                    adapter.notifyItemChanged(data.getIntExtra("POS", -1));
                    break;
                }
            }
        }
    }

    /**
     * Clears loading so the scroll listener may try again. For page > 0 it removes the progress
     * row that loadNextPage added. page is left unchanged, so the next attempt asks for the same
     * page.
     */
    public void showError(int type, String errorMessage) {
        hideStatusViews();
        this.loading = false;
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showMessage(getString(R.string.something_went_wrong));
        if (page > 0) {
            adapter.removeProgressItem();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called, which shows the search action while this
        // fragment is present.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.main_search).setVisible(true);
    }

    /**
     * Connectivity is checked first, and when offline no request is made. With Retrofit on
     * Android, enqueue runs asynchronously and delivers its callbacks on the main thread, where
     * the views are updated.
     */
    public void fetchVideos(final VideoListRequest request, boolean silent) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp
                .getInstance())) {
            if (!silent)
                showLoading(R.string.please_wait);
            Call<VideoListResponse> apiClient = apiService.getPopularVideos(request);
            apiClient.enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // Once the user has left, the views are gone and nothing is shown.
                    if (getView() == null)
                        return;

                    // A body whose status is false and a null body, as Retrofit gives for an
                    // unsuccessful HTTP response, both end in showError.
                    if (response.body() != null)
                        if (response.body().getStatus()) {
                            applyResponse(response.body());
                        } else {
                            showError(104, response.body().getMessage());
                        }
                    else
                        showError(104, PopularFragment.this.getString(R.string.something_went_wrong));
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    // Reached on a network or parsing failure.
                    showError(104, TheVideoStatusApp
                            .getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showOffline();
        }
    }

    /**
     * totalItems is updated on every response. Page 0 replaces the list; later pages append after
     * their progress row is removed. An empty item list shows the no-videos view with retry and
     * leaves page unchanged; otherwise the items are added and page rises by one.
     */
    public void applyResponse(VideoListResponse response) {
        hideStatusViews();
        this.loading = false;
        this.totalItems = response.getCount();

        if (page > 0) {
            adapter.removeProgressItem();
        } else {
            videos.clear();
        }

        if (response.getItems() == null || response.getItems().size() == 0) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_popular_video_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        } else {
            adapter.addVideos(response.getItems());
            page = page + 1;
        }
    }

    /**
     * Resets to page 0 and empties the list, so retry or refresh starts over. notifyDataSetChanged
     * lets the adapter drop rows for the cleared list.
     */
    public void showOffline() {
        this.loading = false;
        this.page = 0;
        hideStatusViews();
        videos.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Passes the item and its position. Code 501 routes the result to onActivityResult.
     */
    public void openVideoDetails(int pos) {
        Intent detailsIntent = new Intent(getActivity(), VideoDetailsActivity.class);
        detailsIntent.putExtra("pass_video_data", videos.get(pos));
        detailsIntent.putExtra("VIDEO_POSITION", pos);
        startActivityForResult(detailsIntent, 501);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shows the full-screen loader and stops the swipe spinner, so only one indicator is visible.
     */
    public void showLoading(int messageId) {
        if (mLoader != null)
            mLoader.setVisibility(View.VISIBLE);
        if (mFPopularSrlPopularView != null)
            mFPopularSrlPopularView.setRefreshing(false);
    }

    public void scrollToTop() {
        if (null != mFPopularRvPopularList)
            mFPopularRvPopularList.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, so later code must check them or getView() before
        // use.
        unbinder.unbind();
    }


}
