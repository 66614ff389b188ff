/*
 * Shows a paged, sortable list of videos for the category and language passed in the starting
 * intent, fetching each page from apiService through Retrofit. Every load goes through
 * requestVideos and fetchVideos, and the callback ends in handleResponse, showError or
 * showNoInternet. The shared fields pageNumber, totalItems and loading link those results to the
 * scroll listener, which calls loadMore for the next page. Sort taps, swipe refresh and the error
 * view's retry all restart from page 0, and onCreate starts the first load indirectly through
 * updateSortUi. Submitting a search opens a separate search screen, and a result from the details
 * screen updates a single row.
 */
package com.template.aveeplayerstemplates.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.TheVideoStatusApp;
import com.template.aveeplayerstemplates.category.adapter.VideoAdapter;
import com.template.aveeplayerstemplates.category.model.CategoryQuery;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.search.SearchVideoActivity;
import com.template.aveeplayerstemplates.search.model.SearchResponse;
import com.template.aveeplayerstemplates.utils.LinearLayoutManagerWrapper;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.utils.NetworkUtils;
import com.template.aveeplayerstemplates.utils.PaginationScrollListener;
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;
import com.template.aveeplayerstemplates.widget.ErrorView;
import com.template.aveeplayerstemplates.widget.SimpleDividerDecoration;

import java.util.ArrayList;

public class VideoListActivity extends BaseActivity {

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
    @BindView(R.id.imgArrowDownload)
    ImageView imgArrowDownload;
    @BindView(R.id.imgArrowNewAndOld)
    ImageView imgArrowNewAndOld;
    @BindView(R.id.txtSortDownload)
    TextView txtSortDownload;
    @BindView(R.id.txtSortNewAndOld)
    TextView txtSortNewAndOld;
    @BindView(R.id.layoutSortByDownload)
    LinearLayout layoutSortByDownload;
    @BindView(R.id.layoutSortByNewAndOld)
    LinearLayout layoutSortByNewAndOld;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    /**
     * Read once from the starting intent, defaulting to 0 when the extra is absent, and sent with
     * every request.
     */
    int categoryId;
    int languageId;
    /**
     * List handed to the adapter at construction. It is cleared on refresh, on a sort change and
     * when the network is lost, and it is indexed by position in openVideoDetails and
     * onActivityResult.
     */
    ArrayList<VideoListResponse.VideoItem> videos = new ArrayList<>();
    /**
     * Holds the query most recently built by requestVideos.
     */
    CategoryQuery videoRequest;
    VideoAdapter adapter;
    @BindView(R.id.aVideoList_rlMainView)
    RelativeLayout mAVideoListRlMainView;
    @BindView(R.id.aVideoList_fabHideShow)
    FloatingActionButton mAVideoListFabHideShow;
    int offset;
    private int sortOrder;
    /**
     * Sort codes sent as the request's sort value. sortOrder holds the active one and starts at
     * sortNewToOld (1).
     */
    private int sortOldToNew = 2;
    private int sortNewToOld = 1;
    private int sortLeastPopular = 4;
    private int sortMostPopular = 3;
    /**
     * Set true when a request is sent and cleared by handleResponse, showError or showNoInternet.
     * The scroll listener reads it, so no second page is asked for while one is in flight.
     */
    private boolean loading = false;
    /**
     * Reported to the scroll listener as isLastPage. loadMore also stops paging once videos.size()
     * equals totalItems.
     */
    private boolean endReached = false;
    /**
     * downloadSort and dateSort remember the last direction chosen in each toggle group;
     * downloadSort starts at 0. totalItems is the server count from the last response. pageNumber
     * is the next page index to request and advances only when a page brings items.
     */
    private int downloadSort, dateSort, totalItems, pageNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        categoryId = getIntent().getIntExtra("category_id", 0);
        languageId = getIntent().getIntExtra("language_id", 0);

        // The toolbar shows the category name and falls back to the language name when isEmpty
        // reports the category name as empty.
        if (isEmpty(getIntent().getStringExtra("category_name"))) {
            setupToolbar(mToolbar, getIntent().getStringExtra("language_name"));
        } else {

            setupToolbar(mToolbar, getIntent().getStringExtra("category_name"));

        }
        firebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.video_list), null);

        adapter = new VideoAdapter(this, videos, null, null);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false);

        mAVideoListRvVideoList.setLayoutManager(linearLayoutManager);
        mAVideoListRvVideoList.addItemDecoration(new SimpleDividerDecoration(this, R.drawable.line_divider));
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);

        // Setting the initial order and calling updateSortUi starts the first load, because
        // updateSortUi ends by clearing the list and calling reloadVideos(false); no separate
        // fetch is made here.
        sortOrder = sortNewToOld;
        dateSort = sortOrder;
        updateSortUi();


        // Pagination and scroll-to-top button handling
        mAVideoListRvVideoList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {

            @Override
            protected void onLoadMore() {
                loadMore();
            }

            // Returns the server's total from the last response rather than the number of rows
            // loaded so far.
            @Override
            public int getTotalItemCount() {
                return totalItems;
            }

            @Override
            public boolean isLoading() {

                return loading;

            }

            @Override
            public boolean isLastPage() {
                return endReached;
            }

            @Override
            public void showScrollToTop() {
                // The null check keeps this callback from failing if the bound field has been set
                // to null, as unbind does.
                if (mAVideoListFabHideShow != null) {
                    mAVideoListFabHideShow.show();

                }
            }

            @Override
            public void hideScrollToTop() {
                if (mAVideoListFabHideShow != null) {
                    mAVideoListFabHideShow.hide();
                }
            }
        });

        mAVideoListSrlVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mAVideoListSrlVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh restarts from page 0 with refresh=true, so fetchVideos skips the
                // full-screen loader and the swipe spinner stands in for it. Clearing the recycled
                // view pool discards cached row views so rows are rebuilt.
                if (mAVideoListRvVideoList != null && adapter != null) {
                    mAVideoListRvVideoList.getRecycledViewPool().clear();

                    adapter.notifyDataSetChanged();
                    mErrorView.setVisibility(View.GONE);
                    offset = 0;
                    pageNumber = 0;
                    videos.clear();
                    reloadVideos(true);
                }
            }
        });

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry reloads page 0 with the full-screen loader (refresh=false); reloadVideos
                // resets pageNumber.
                mErrorView.setVisibility(View.GONE);
                mAVideoListSrlVideoView.setRefreshing(false);
                offset = 0;
                reloadVideos(false);
            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // With a network, opens the search screen with a SearchItem whose id is -1 and
                // whose title is the typed query. Without a network it only shows a message.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    SearchResponse.SearchItem data = new SearchResponse.SearchItem();
                    data.setId(-1);
                    data.setTitle(query);
                    Intent intent = new Intent(VideoListActivity.this, SearchVideoActivity.class);
                    intent.putExtra("search_data", data);
                    startActivity(intent);
                } else {
                    showMessage(getString(R.string.error_network_no_internet));

                }
                // Returning false reports the submit as not consumed, which leaves the search
                // view's own handling in place.
                return false;

            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });

    }


    /**
     * Builds a new CategoryQuery on each call. The value passed as offset becomes the query's
     * page, and callers supply it from pageNumber. The tag is always sent as -1.
     */
    private void requestVideos(int catId, int languageId, int sort, int tagId, int offset, boolean refresh) {
        videoRequest = new CategoryQuery();
        videoRequest.setCategoryId(catId);
        videoRequest.setLanguageId(languageId);
        videoRequest.setTagId(-1);
        videoRequest.setSort(sort);
        videoRequest.setPage(offset);
        fetchVideos(videoRequest, refresh);
    }

    private void reloadVideos(boolean refresh) {
        // Marks a load as in flight and resets to page 0 before sending. refresh=true makes
        // fetchVideos skip the full-screen loader.
        loading = true;
        pageNumber = 0;
        requestVideos(categoryId, languageId, sortOrder, -1, pageNumber, refresh);
    }

    /**
     * Called by the scroll listener near the end of the list. The old progress row is removed
     * first so at most one is shown. If fewer rows than totalItems are loaded, it requests page
     * pageNumber without the full-screen loader. Example: after pages 0 and 1 arrive, pageNumber
     * is 2, so page 2 is asked for next.
     */
    private void loadMore() {
        adapter.removeProgressItem();
        if (videos != null && videos.size() != totalItems) {
            loading = true;
            // The progress row is added through post because this runs inside a RecyclerView
            // scroll callback, where the adapter's contents cannot be changed directly.
            mAVideoListRvVideoList.post(new Runnable() {
                @Override
                public void run() {
                    adapter.addProgressItem();
                }
            });
            requestVideos(categoryId, languageId, sortOrder, -1, pageNumber, true);
        }

    }

    @OnClick({R.id.layoutSortByNewAndOld, R.id.layoutSortByDownload, R.id.aVideoList_fabHideShow})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutSortByDownload: {
                if (downloadSort == sortMostPopular) {
                    sortOrder = sortLeastPopular;
                } else {
                    sortOrder = sortMostPopular;
                }
                downloadSort = sortOrder;
                updateSortUi();

            }
            break;
            case R.id.layoutSortByNewAndOld: {
                if (dateSort == sortNewToOld) {
                    sortOrder = sortOldToNew;
                } else {
                    sortOrder = sortNewToOld;
                }
                dateSort = sortOrder;
                updateSortUi();
            }
            break;
            case R.id.aVideoList_fabHideShow: {
                scrollToTop();
            }
            break;

        }
    }


    /**
     * Greys both labels, then highlights the active group's label and arrow, flipping the arrow
     * with scaleY -1 for the reversed direction. It then shows the order's name as a message and
     * reloads from page 0 with the full-screen loader. An unrecognised sortOrder skips the styling
     * and the message but still reloads.
     */
    private void updateSortUi() {
        String title = "";

        int foregroundColor = Color.parseColor("#152227");
        int secondaryColor = Color.parseColor("#9fa4a6");
        txtSortDownload.setTextColor(secondaryColor);
        txtSortNewAndOld.setTextColor(secondaryColor);

        if (sortOrder == sortMostPopular) {
            txtSortDownload.setTextColor(foregroundColor);
            imgArrowDownload.setColorFilter(foregroundColor);
            imgArrowDownload.setScaleY(1f);
            txtSortNewAndOld.setTextColor(secondaryColor);
            imgArrowNewAndOld.setColorFilter(secondaryColor);
            title = getString(R.string.most_popular);
        } else if (sortOrder == sortLeastPopular) {
            txtSortDownload.setTextColor(foregroundColor);
            imgArrowDownload.setColorFilter(foregroundColor);
            imgArrowDownload.setScaleY(-1f);
            txtSortNewAndOld.setTextColor(secondaryColor);
            imgArrowNewAndOld.setColorFilter(secondaryColor);
            title = getString(R.string.least_popular);
        } else if (sortOrder == sortNewToOld) {
            // Only the date label changes its text with direction; the download label keeps its
            // text.
            txtSortNewAndOld.setText(R.string.new_to_old);
            txtSortNewAndOld.setTextColor(foregroundColor);
            imgArrowNewAndOld.setColorFilter(foregroundColor);
            imgArrowNewAndOld.setScaleY(1f);
            txtSortDownload.setTextColor(secondaryColor);
            imgArrowDownload.setColorFilter(secondaryColor);
            title = getString(R.string.new_to_old);
        } else if (sortOrder == sortOldToNew) {
            txtSortNewAndOld.setText(getString(R.string.old_to_new));
            txtSortNewAndOld.setTextColor(foregroundColor);
            imgArrowNewAndOld.setColorFilter(foregroundColor);
            imgArrowNewAndOld.setScaleY(-1f);
            txtSortDownload.setTextColor(secondaryColor);
            imgArrowDownload.setColorFilter(secondaryColor);
            title = getString(R.string.old_to_new);
        } else {
            this.videos.clear();
            adapter.notifyDataSetChanged();
            reloadVideos(false);
            return;
        }
        showMessage(title);

        this.videos.clear();
        adapter.notifyDataSetChanged();
        reloadVideos(false);
    }


    /**
     * Handles both a failed call and a response whose status is false, and keeps the rows already
     * shown. The progress row is removed only when pageNumber is above 0, because loads of page 0
     * never add one.
     */
    public void showError(int requestCode, String error) {
        hideLoading();
        loading = false;
        showSnackbar(mAVideoListRlMainView, error);
        if (pageNumber > 0) {
            adapter.removeProgressItem();
        }
    }


    /**
     * Sends the query asynchronously, and Retrofit on Android runs the callback on the main
     * thread. A response counts as a success only when it has a body whose status is true.
     * Otherwise showError gets the body's message, or a generic string when there is no body.
     */
    public void fetchVideos(CategoryQuery videoRequest, final boolean refresh) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (!refresh)
                showLoading(R.string.please_wait);
            Call<VideoListResponse> call = apiService.getVideoList(videoRequest);
            call.enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    if (response.body() != null && response.body().getStatus()) {
                        handleResponse(response.body());
                    } else {
                        showError(102, response.body() != null ? response.body().getMessage() : getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    showError(102, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            // With no network nothing is sent, and showNoInternet resets the list.
            showNoInternet();
        }
    }

    public void handleResponse(VideoListResponse videoResponse) {
        // hideLoading also hides the error view, so the error view stays visible only if it is set
        // again below.
        hideLoading();
        loading = false;
        // Stores the server's total count for the paging checks. On page 0 the list is cleared
        // first; on later pages the progress row added by loadMore is removed instead.
        totalItems = videoResponse.getCount();
        if (pageNumber > 0) {
            adapter.removeProgressItem();
        } else {
            videos.clear();
        }

        // Items are appended and pageNumber advanced only for a non-empty page. An empty page
        // leaves pageNumber unchanged and shows the "no video found" view with retry, so the next
        // loadMore asks for the same page again.
        if (videoResponse.getItems() != null && videoResponse.getItems().size() != 0) {
            adapter.addVideos(videoResponse.getItems());
            pageNumber = pageNumber + 1;
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        }

    }


    /*onclick open details screen*/
    public void openVideoDetails(int position) {
        // Request code 501 is matched in onActivityResult, which uses the position sent here to
        // update that row.
        Intent intent = new Intent(VideoListActivity.this, VideoDetailsActivity.class);
        intent.putExtra("pass_video_data", videos.get(position));
        intent.putExtra("VIDEO_POSITION", position);
        startActivityForResult(intent, 501);
    }


    public void showLoading(int title) {
        // Shows the loader overlay and stops the swipe spinner so the two indicators are not shown
        // together.
        if (mLoader != null) {
            mLoader.setVisibility(View.VISIBLE);
        }
        if (mAVideoListSrlVideoView != null) {
            mAVideoListSrlVideoView.setRefreshing(false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results from the details screen (501) that carry data. The loop finds the
        // row whose index equals the POS extra, stores the VIDEOPOS string on it and redraws that
        // row alone. A missing POS (-1) or one beyond the list matches no index, so nothing
        // changes.
        if (requestCode == 501 && data != null) {
            if (adapter != null) {
                for (int i = 0; i < videos.size(); i++) {
                    if (data.getIntExtra("POS", -1) == i) {
                        videos.get(i).setView(data.getStringExtra("VIDEOPOS"));
                        adapter.notifyItemChanged(data.getIntExtra("POS", -1));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search view first instead of leaving the screen.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem item = menu.findItem(R.id.search);
        // Linking the menu item lets the search view open when the toolbar's search action is
        // tapped.
        searchView.setMenuItem(item);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void scrollToTop() {
        if (mAVideoListRvVideoList != null) {
            mAVideoListRvVideoList.smoothScrollToPosition(0);
        }
    }


    /**
     * Clears every loading indicator and the error view. Each result path calls it first, before
     * deciding what to show.
     */
    public void hideLoading() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mAVideoListSrlVideoView != null) {
            mAVideoListSrlVideoView.setRefreshing(false);
        }
    }


    public void showNoInternet() {
        // Resets paging and empties the list so that a retry starts again from page 0. It then
        // fills the error view with the offline image, the texts and the retry button. Notifying
        // the adapter makes the empty list appear on screen.
        hideLoading();
        loading = false;
        pageNumber = 0;
        videos.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
