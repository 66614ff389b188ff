/*
 * Shows the video results for one search term passed in as the "search_data" extra, with a list of
 * suggested terms next to them. Each resume fetches the suggestion list; when it arrives,
 * showSearchResults fills the suggestion adapter and also calls performSearch with the extra's
 * term, whose response fills the video list through showVideos. Typing filters the suggestions,
 * and the keyboard's search action searches the typed text on this screen. Tapping a suggestion
 * opens a new instance of this screen for it, and tapping a video opens its details. The tap
 * handlers read searchResults and videos by position, so each response clears and refills these
 * same list objects.
 */
package com.template.aveeplayerstemplates.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.TheVideoStatusApp;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.search.adapter.SearchVideoAdapter;
import com.template.aveeplayerstemplates.search.adapter.VideoSearchAdapter;
import com.template.aveeplayerstemplates.search.model.SearchRequest;
import com.template.aveeplayerstemplates.search.model.SearchResponse;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.utils.NetworkUtils;
import com.template.aveeplayerstemplates.utils.RecyclerItemClickListener;
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;
import com.template.aveeplayerstemplates.widget.CustomEditText;
import com.template.aveeplayerstemplates.widget.SimpleDividerDecoration;

import java.util.ArrayList;
import java.util.Locale;

public class SearchVideoActivity extends BaseActivity {
    @BindView(R.id.aSearch_ivBack)
    ImageView mASearchIvBack;
    @BindView(R.id.aSearch_edtSearchKeyword)
    CustomEditText mASearchEdtSearchKeyword;
    @BindView(R.id.aSearch_rvSearchList)
    RecyclerView mASearchRvSearchList;
    @BindView(R.id.aSearch_rvVideoList)
    RecyclerView mASearchRvVideoList;
    @BindView(R.id.aSearch_llSearchView)
    RelativeLayout mASearchLlSearchView;
    @BindView(R.id.loader)
    Loader mLoader;

    private Unbinder unbinder;

    VideoSearchAdapter searchResultAdapter;
    SearchVideoAdapter videoAdapter;
    /**
     * The term this screen was opened for. Its title fills the search field and is searched again
     * after every suggestion load. It is also the filter applied when the field regains focus,
     * even if the user has typed something else since.
     */
    SearchResponse.SearchItem searchData;

    /**
     * Suggestions from the last getSearchList response; the suggestion tap handler reads the
     * tapped entry from here by position.
     */
    ArrayList<SearchResponse.SearchItem> searchResults;
    /**
     * Videos from the last search; the video tap handler reads from here by position, and
     * showNoInternet empties it.
     */
    ArrayList<VideoListResponse.VideoItem> videos;

    /**
     * Runs on every resume, so returning from a video or from a pushed search screen refetches
     * suggestions and, through showSearchResults, repeats the search for searchData.
     */
    private void reloadOnResume() {
        loadSuggestions();
        hideKeyboard(mASearchEdtSearchKeyword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videosearch);
        unbinder = ButterKnife.bind(this);

        // Both launch paths here, the suggestion tap below and TrendSearchActivity, put a
        // SearchItem under this key. The text is set before the text watcher is attached, so this
        // initial text does not run a filter.
        searchData = (SearchResponse.SearchItem) getIntent().getSerializableExtra("search_data");
        mASearchEdtSearchKeyword.setText(searchData.getTitle());

        videos = new ArrayList<>();
        searchResults = new ArrayList<>();
        firebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.search_video), null);

        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getApplicationContext());
        mASearchRvSearchList.setLayoutManager(searchLayoutManager);

        mASearchRvSearchList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent searchIntent = new Intent(SearchVideoActivity.this, SearchVideoActivity.class);
                    // Pushes another instance of this screen for the tapped suggestion instead of
                    // searching in place; the flag suppresses the transition animation between the
                    // two instances.
                    searchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    searchIntent.putExtra("search_data", searchResults.get(position));
                    startActivity(searchIntent);
                } else {
                    showMessage(getString(R.string.error_network_no_internet));
                }
            }
        }));
        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(getApplicationContext());
        mASearchRvVideoList.setLayoutManager(videoLayoutManager);

        mASearchRvVideoList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intentDetails = new Intent(SearchVideoActivity.this, VideoDetailsActivity.class);
                    intentDetails.putExtra("pass_video_data", videos.get(position));
                    startActivity(intentDetails);
                } else {
                    showMessage(getString(R.string.error_network_no_internet));
                }
            }
        }));

        mASearchEdtSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (searchResultAdapter != null) {
                    // Lowercased with the device locale before filtering. Until the first
                    // suggestion load the adapter is null, so typing filters nothing.
                    searchResultAdapter.filter(charSequence.toString().toLowerCase(Locale.getDefault()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mASearchEdtSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchRequest searchRequest = new SearchRequest();
                    // Blank input is ignored, but the action still returns true, so the search key
                    // is consumed either way. For example, "  cat " searches for "cat".
                    if (!isEmpty(mASearchEdtSearchKeyword.getText().toString().trim())) {
                        searchRequest.setKeyword(mASearchEdtSearchKeyword.getText().toString().trim());
                        performSearch(searchRequest);
                        hideKeyboard(mASearchEdtSearchKeyword);
                    }
                    return true;
                }
                return false;
            }
        });

        mASearchEdtSearchKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Keeps the keyboard up while the field has focus, and resets the suggestion
                    // filter to the original term rather than to the current text.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    if (searchResultAdapter != null) {
                        searchResultAdapter.filter(searchData.getTitle().toLowerCase(Locale.getDefault()));
                    }

                } else {
                    // Leaving the field switches the screen from suggestions back to video
                    // results.
                    mASearchRvSearchList.setVisibility(View.GONE);
                    mASearchRvVideoList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        reloadOnResume();
        super.onResume();
    }

    public void loadSuggestions() {
        // Offline, nothing is fetched and showNoInternet empties the video list.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            apiService.getSearchList().enqueue(
                    new Callback<SearchResponse>() {
                        @Override
                        public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                            // There are three outcomes. A body with status true goes to
                            // showSearchResults, and a body with status false shows the server's
                            // message. No body, as Retrofit gives for a non-2xx response, shows a
                            // generic message.
                            if (response.body() != null) {
                                if (response.body().getStatus()) {
                                    showSearchResults(response.body());
                                } else {
                                    showError(105, response.body().getMessage());
                                }
                            } else {
                                showError(105, getString(R.string.something_went_wrong));
                            }
                        }

                        @Override
                        public void onFailure(Call<SearchResponse> call, Throwable t) {
                            // Reached when the request itself fails, for example on a dropped
                            // connection or a body that cannot be parsed.
                            showError(105, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                        }
                    });
        } else {
            showNoInternet();
        }
    }

    public void showSearchResults(SearchResponse searchResponse) {
        // The loader is hidden and then shown again by performSearch, so it stays up until the
        // video results arrive. The search uses searchData's title, not the field text, so a
        // resume repeats the original search even after a keyword search on this screen.
        hideLoader();
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setKeyword(searchData.getTitle());
        hideKeyboard(mASearchEdtSearchKeyword);
        performSearch(searchRequest);
        // The search has only been enqueued at this point, and its callback runs later on the main
        // thread, so refilling the suggestions after it does not race with showVideos.
        searchResults.clear();
        if (searchResponse != null && searchResponse.getData() != null && searchResponse.getData().size() != 0) {
            searchResults.addAll(searchResponse.getData());
        }
        // Each load creates a new adapter over the refilled list and stores it in the field that
        // the text watcher and focus listener use.
        searchResultAdapter = new VideoSearchAdapter(this, searchResults);
        mASearchRvSearchList.setAdapter(searchResultAdapter);
        // Suggestions load again on each resume; the list keeps its one divider.
        if (mASearchRvSearchList.getItemDecorationCount() == 0) {
            mASearchRvSearchList.addItemDecoration(new SimpleDividerDecoration(this, R.drawable.line_divider));
        }
        searchResultAdapter.notifyDataSetChanged();
    }

    public void performSearch(SearchRequest searchRequest) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            // Results go to showVideos. Failures and status-false bodies go to showError, which
            // hides the loader and shows a snackbar, so the previous videos stay on screen.
            apiService.searchVideos(searchRequest)
                    .enqueue(new Callback<VideoListResponse>() {
                        @Override
                        public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                            if (response.body() != null) {
                                if (response.body().getStatus()) {
                                    showVideos(response.body());
                                } else {
                                    showError(106, response.body().getMessage());
                                }
                            } else showError(106, getString(R.string.something_went_wrong));
                        }

                        @Override
                        public void onFailure(Call<VideoListResponse> call, Throwable t) {
                            showError(106, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                        }
                    });
        } else {
            showNoInternet();
        }
    }

    public void showVideos(VideoListResponse videosResponse) {
        hideLoader();
        videos.clear();
        // Only a non-empty result switches to the video list. An empty or missing list keeps the
        // current visibility, shows "No data found" and binds the now-empty list below.
        if (videosResponse != null && videosResponse.getItems() != null && videosResponse.getItems().size() != 0) {
            mASearchRvSearchList.setVisibility(View.GONE);
            mASearchRvVideoList.setVisibility(View.VISIBLE);
            videos.addAll(videosResponse.getItems());
        } else {
            showMessage("No data found");
        }
        videoAdapter = new SearchVideoAdapter(this, videos);
        ((SimpleItemAnimator) mASearchRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mASearchRvVideoList.setAdapter(videoAdapter);
        // Each search shows its videos here again; the list keeps its one divider.
        if (mASearchRvVideoList.getItemDecorationCount() == 0) {
            mASearchRvVideoList.addItemDecoration(new SimpleDividerDecoration(this, R.drawable.line_divider));
        }
        // Plays the layout animation on the newly bound list, so each result set animates in.
        runLayoutAnimation(mASearchRvVideoList);
    }

    @OnClick(R.id.aSearch_ivBack)
    public void backClick(View view) {
        // The back icon goes through the same path as the system back key.
        onBackPressed();
    }

    /*handle list visibility*/
    public void setListVisibility(int listType) {
        // Any non-zero listType shows suggestions and hides the results; 0 does the reverse.
        if (listType != 0) {
            mASearchRvSearchList.setVisibility(View.VISIBLE);
            mASearchRvVideoList.setVisibility(View.GONE);
        } else {
            mASearchRvSearchList.setVisibility(View.GONE);
            mASearchRvVideoList.setVisibility(View.VISIBLE);
        }
    }

    // hide loader
    public void hideLoader() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
    }

    // show loader
    public void showLoader(int messageId) {
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    // if network error occurred
    public void showNoInternet() {
        // Clears the results and refreshes the adapter if one exists, so going offline shows an
        // empty list rather than stale videos. Before any search the adapter is null, and only the
        // message appears.
        hideLoader();
        videos.clear();
        showMessageRes(R.string.error_network_no_internet);
        if (videoAdapter != null)
            videoAdapter.notifyDataSetChanged();
    }

    public void showError(int errorCode, String errorInfo) {
        hideLoader();
        // The snackbar is anchored on the search header layout; the lists keep their earlier
        // contents.
        showSnackbar(mASearchLlSearchView, errorInfo);

    }
}
