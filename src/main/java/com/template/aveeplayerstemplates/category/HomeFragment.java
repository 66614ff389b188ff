/*
 * Shows a paged, vertically scrolling list of videos fetched from the server, with
 * pull-to-refresh, an error view for empty, failed or offline states, and a scroll-to-top button.
 * onCreateView starts loading with loadFirstPage, and the scroll listener asks for later pages
 * through loadNextPage. Both go through requestPage into fetchVideos, whose async callback ends in
 * showVideos or onLoadFailed. The fields currentPage, totalItems and isLoading are paging state
 * shared by these methods and the scroll listener. The videos list is cleared in several places,
 * each time next to an adapter notification.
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

import androidx.annotation.StringRes;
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
import com.template.aveeplayerstemplates.api.VideoApi;
import com.template.aveeplayerstemplates.api.VideoApiFactory;
import com.template.aveeplayerstemplates.category.adapter.VideoAdapter;
import com.template.aveeplayerstemplates.category.model.CategoryQuery;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.utils.LinearLayoutManagerWrapper;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.utils.NetworkUtils;
import com.template.aveeplayerstemplates.utils.PaginationScrollListener;
import com.template.aveeplayerstemplates.utils.PrefsUtils;
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;
import com.template.aveeplayerstemplates.widget.ErrorView;
import com.template.aveeplayerstemplates.widget.SimpleDividerDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mFHomeRvHomeList;
    private Unbinder unbinder;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mFHomeSrlHomeView;
    /**
     * List given to the adapter; its indices are the positions passed to openVideoDetails and
     * returned to onActivityResult.
     */
    ArrayList<VideoListResponse.VideoItem> videos;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.fHome_rlMainView)
    RelativeLayout mFHomeRlMainView;
    @BindView(R.id.aVideoList_fabHideShow)
    FloatingActionButton mAVideoListFabHideShow;
    VideoAdapter adapter;
    /**
     * Total reported by the server's latest response (getCount); loadNextPage compares it with
     * videos.size() to decide whether another page exists, and the scroll listener reads it too.
     */
    private int totalItems;
    /**
     * Pages shown so far, and also the page index of the next request: 0 means the next response
     * replaces the list, above 0 means it is appended after the progress row is removed.
     */
    private int currentPage;
    /**
     * True from the moment a request is queued until showVideos, onLoadFailed or showNoInternet
     * clears it; the scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    private boolean endReached = false;
    public VideoApi videoApi;
    /**
     * One query object reused for every request; requestPage overwrites all five of its fields
     * before each call.
     */
    CategoryQuery query = new CategoryQuery();

    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the @BindView fields through HomeFragment_ViewBinding; the returned unbinder is
        // kept so onDestroyView can null them again.
        unbinder = ButterKnife.bind(this, view);
        videoApi = VideoApiFactory.createApi();
        videos = new ArrayList<>();
        adapter = new VideoAdapter(getActivity(), videos, this, null);

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFHomeRvHomeList.setLayoutManager(linearLayoutManager);
        mFHomeRvHomeList.addItemDecoration(new SimpleDividerDecoration(getActivity(), R.drawable.line_divider));
        mFHomeRvHomeList.setNestedScrollingEnabled(true);
        // The cast assumes the default item animator; turning off change animations makes
        // notifyItemChanged, as in onActivityResult, redraw a row without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) mFHomeRvHomeList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mFHomeRvHomeList.setAdapter(adapter);

        // The overrides read this fragment's fields at each scroll event, so they always see the
        // current paging state.
        mFHomeRvHomeList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void onLoadMore() {
                loadNextPage();
            }

            @Override
            public int getTotalItemCount() {
                return totalItems;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean isLastPage() {
                return endReached;
            }

            @Override
            public void showScrollToTop() {
                // The button field is nulled by unbind, so a late scroll event must not touch it.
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

        mFHomeSrlHomeView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mFHomeSrlHomeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops cached row views, empties the list and resets to page 0, then
                // loads with isRefresh true so the full-screen loader stays hidden while the swipe
                // spinner is showing.
                if (mFHomeRvHomeList != null && adapter != null) {
                    mFHomeRvHomeList.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    mErrorView.setVisibility(View.GONE);
                    currentPage = 0;
                    videos.clear();
                    loadFirstPage(true);
                }
            }
        });

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry hides the error and the swipe spinner and loads page 0 with the
                // full-screen loader.
                mErrorView.setVisibility(View.GONE);
                mFHomeSrlHomeView.setRefreshing(false);
                loadFirstPage(false);
            }
        });
        loadFirstPage(false);
        return view;
    }

    /**
     * request one page of the video list from the server
     */
    private void requestPage(int orderBy, int page, boolean isRefresh) {
        // Language, category and sort are fixed at -1 for this screen; only orderBy and page
        // change between calls.
        query.setLanguageId(-1);
        query.setCategoryId(-1);
        query.setOrderBy(orderBy);
        query.setSort(-1);
        query.setPage(page);
        fetchVideos(query, isRefresh);
    }

    /**
     * load first page for view
     */
    private void loadFirstPage(boolean isRefresh) {
        isLoading = true;
        currentPage = 0;
        // orderBy comes from PrefsUtils.getSavedInt with key select_sort, passing 1 as the default
        // argument.
        requestPage(PrefsUtils.getSavedInt(getActivity(), "video_details", "select_sort", 1), currentPage, isRefresh);
    }

    /**
     * load next page for view
     */
    private void loadNextPage() {
        adapter.removeProgressItem();
        // Only loads more while the shown count differs from the server total: with a total of 45
        // and 20 shown, it asks for page currentPage.
        if (videos != null && videos.size() != totalItems) {
            isLoading = true;
            // The progress row is added in a posted Runnable, because RecyclerView does not allow
            // adapter changes during a scroll callback.
            mFHomeRvHomeList.post(new Runnable() {
                @Override
                public void run() {
                    adapter.addProgressItem();
                }
            });
            // isRefresh is true so the full-screen loader is not shown; the progress row at the
            // list's end is the indicator.
            requestPage(PrefsUtils.getSavedInt(getActivity(), "video_details", "select_sort", 1), currentPage, true);
        }
    }

    /**
     * Each view is null-checked because this runs from network callbacks that can arrive after
     * unbind has cleared the fields.
     */
    public void hideLoadingState() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mFHomeSrlHomeView != null) {
            mFHomeSrlHomeView.setRefreshing(false);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 501 is the request code used by openVideoDetails.
        if (requestCode == 501 && data != null) {
            if (adapter != null) {
                // Finds the row whose index equals the POS extra; POS of -1, or any value at or
                // past the list size, matches nothing and changes nothing.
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

    public void onLoadFailed(int errorCode, String errMessage) {
        // Clears every loading indicator and the isLoading flag, so a later scroll can request the
        // page again.
        hideLoadingState();
        isLoading = false;
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showMessage(getString(R.string.something_went_wrong));
        }
        // Only a later page has a progress row to remove; a failed first page has none.
        if (currentPage > 0) {
            adapter.removeProgressItem();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the menu callbacks such as onPrepareOptionsMenu are not sent to this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * set visible search item when this fragment active
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.main_search).setVisible(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null, which is why the other methods check for
        // null.
        unbinder.unbind();
    }

    @OnClick(R.id.aVideoList_fabHideShow)
    public void onViewClicked() {
        scrollToTop();
    }

    /**
     * request the video list and show the result
     */
    public void fetchVideos(CategoryQuery videoQuery, boolean isRefresh) {
        // With no connection no request is made and the no-internet error view is shown instead.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (!isRefresh) {
                showLoading(R.string.please_wait);
            }
            videoApi.getVideoList(videoQuery).enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // Once the user has left, the views are gone and nothing is shown.
                    if (getView() == null) {
                        return;
                    }
                    // A page counts as loaded only when the body is present and getStatus() is
                    // true; anything else goes to onLoadFailed.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            showVideos(response.body());
                        } else {
                            onLoadFailed(102, response.body().getMessage());
                        }
                    } else {
                        onLoadFailed(102, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    // A transport failure, such as no response at all, takes the same path as a
                    // server-side failure.
                    onLoadFailed(102, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternet();
        }
    }

    /**
     * show a loaded page of the video list
     */
    public void showVideos(VideoListResponse videoListResponse) {
        hideLoadingState();
        isLoading = false;
        // Example: on the first load currentPage is 0, so the list is cleared; a response with
        // count 45 and 20 items adds 20 rows and sets currentPage to 1.
        totalItems = videoListResponse.getCount();
        if (currentPage > 0) {
            adapter.removeProgressItem();
        } else {
            videos.clear();
        }

        // An empty result is a count of 0 or a null or empty item list; it shows the "no video
        // found" view with a retry button and leaves currentPage unchanged.
        if (!(totalItems != 0 && videoListResponse.getItems() != null && videoListResponse.getItems().size() != 0)) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        } else {
            adapter.addVideos(videoListResponse.getItems());
            currentPage++;
        }
    }

    /**
     * show no internet message
     */
    public void showNoInternet() {
        // Resets paging and empties the list, so the next retry starts again from page 0.
        isLoading = false;
        currentPage = 0;
        hideLoadingState();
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
     * open video details activity
     */
    public void openVideoDetails(int pos) {
        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        // The item is put into the Intent as an extra, so VideoItem must be Parcelable or
        // Serializable.
        intent.putExtra("pass_video_data", videos.get(pos));
        intent.putExtra("VIDEO_POSITION", pos);
        // The result comes back to onActivityResult under the same code 501, along with the
        // position.
        startActivityForResult(intent, 501);
    }

    /**
     * reload video list
     */
    public void reload(int orderBy) {
        if (videos != null) {
            videos.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            videos = new ArrayList<>();
        }
        currentPage = 0;
        requestPage(orderBy, currentPage, false);
    }

    /**
     * scroll the video list back to the top
     */
    public void scrollToTop() {
        if (mFHomeRvHomeList != null) {
            mFHomeRvHomeList.smoothScrollToPosition(0);
        }
    }

    public void showLoading(@StringRes int message) {
        // Stops the swipe spinner so only one loading indicator shows at a time.
        if (mLoader != null) {
            mLoader.setVisibility(View.VISIBLE);
        }
        if (mFHomeSrlHomeView != null) {
            mFHomeSrlHomeView.setRefreshing(false);
        }
    }
}
