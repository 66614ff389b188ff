/*
 * Entry screen for searching: it shows trending videos and a list of suggested search terms, and
 * hands any tapped or typed term to SearchVideoActivity. Loading runs as a chain: onCreate calls
 * loadTrending, whose success reaches showTrendVideos, which calls loadSuggestions, whose success
 * fills the suggestion list in showSearchResults. Suggestions are therefore fetched only after
 * trending succeeds; a trending failure or no network ends the chain with a message. Tapping a
 * trending video opens its details, and the field's text filters the suggestion adapter.
 */
package com.template.aveeplayerstemplates.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.template.aveeplayerstemplates.search.adapter.SearchAdapter;
import com.template.aveeplayerstemplates.search.adapter.TrendAdapter;
import com.template.aveeplayerstemplates.search.model.SearchResponse;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.utils.NetworkUtils;
import com.template.aveeplayerstemplates.utils.RecyclerItemClickListener;
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;
import com.template.aveeplayerstemplates.widget.ErrorView;
import com.template.aveeplayerstemplates.widget.SimpleDividerDecoration;

import java.util.ArrayList;
import java.util.Locale;

public class TrendSearchActivity extends BaseActivity {
    @BindView(R.id.aSearch_ivBack)
    ImageView mASearchIvBack;
    @BindView(R.id.aSearch_edtSearchKeyword)
    EditText mASearchEdtSearchKeyword;
    @BindView(R.id.aSearch_rvSearchList)
    RecyclerView mASearchRvSearchList;
    @BindView(R.id.aSearch_rvTrendList)
    RecyclerView mASearchRvTrendList;
    @BindView(R.id.aSearch_lblTrending)
    TextView mASearchLblTrending;
    @BindView(R.id.aSearch_llSearchView)
    RelativeLayout mASearchLlSearchView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.error_view)
    ErrorView mErrorView;

    private Unbinder unbinder;

    SearchAdapter searchAdapter;
    TrendAdapter trendAdapter;
    /**
     * Suggestions from the last getSearchList response; the suggestion tap handler reads the
     * tapped entry from here by position.
     */
    ArrayList<SearchResponse.SearchItem> searchResults;
    /**
     * The list wrapped by trendAdapter. showTrendVideos clears and refills it in place, so a
     * notify is enough to show new data.
     */
    ArrayList<VideoListResponse.VideoItem> trendVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        unbinder = ButterKnife.bind(this);

        trendVideos = new ArrayList<>();
        searchResults = new ArrayList<>();
        // Requested before trendAdapter is created below. This works because Retrofit on Android
        // delivers the callback on the main thread after onCreate returns, so the adapter exists
        // by the time showTrendVideos runs. Offline, showNoInternet runs at once and touches only
        // the loader and a message.
        loadTrending();
        mASearchLblTrending.setVisibility(View.GONE);

        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getApplicationContext());
        mASearchRvSearchList.setLayoutManager(searchLayoutManager);
        mASearchRvSearchList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the results screen for the tapped suggestion, which checks connectivity
                // itself when it loads suggestions and searches.
                Intent searchIntent = new Intent(TrendSearchActivity.this, SearchVideoActivity.class);
                searchIntent.putExtra("search_data", searchResults.get(position));
                startActivity(searchIntent);
            }
        }));

        mASearchLblTrending.setVisibility(View.VISIBLE);
        LinearLayoutManager trendLayoutManager = new LinearLayoutManager(getApplicationContext());
        mASearchRvTrendList.setLayoutManager(trendLayoutManager);
        trendAdapter = new TrendAdapter(this, trendVideos);
        mASearchRvTrendList.setAdapter(trendAdapter);
        // The trend adapter is never replaced, so one divider added here lasts for the screen's
        // life.
        mASearchRvTrendList.addItemDecoration(new SimpleDividerDecoration(this, R.drawable.line_divider));
        trendAdapter.notifyDataSetChanged();
        mASearchRvTrendList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intentDetails = new Intent(TrendSearchActivity.this, VideoDetailsActivity.class);
                    // The tapped video is read from trendVideos by position and passed whole under
                    // "pass_video_data".
                    intentDetails.putExtra("pass_video_data", trendVideos.get(position));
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
                if (searchAdapter != null) {
                    // Until suggestions have loaded, searchAdapter is null and typing filters
                    // nothing.
                    searchAdapter.filter(charSequence.toString().toLowerCase(Locale.getDefault()));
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
                    Intent searchIntent = new Intent(TrendSearchActivity.this, SearchVideoActivity.class);

                    // Wraps the typed text in a new SearchItem with only its title set, the same
                    // extra a suggestion tap sends. SearchVideoActivity uses that title for both
                    // its field and its search.
                    SearchResponse.SearchItem searchItem = new SearchResponse.SearchItem();
                    if (!isEmpty(mASearchEdtSearchKeyword.getText().toString().trim())) {
                        searchItem.setTitle(mASearchEdtSearchKeyword.getText().toString().trim());
                        searchIntent.putExtra("search_data", searchItem);
                        startActivity(searchIntent);
                    }

                    // The search key is consumed even when blank input launched nothing.
                    return true;
                }
                return false;
            }
        });
    }

    public void loadTrending() {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            apiService.getTrendingVideos().enqueue(
                    new Callback<VideoListResponse>() {
                        @Override
                        public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                            // A body with status true goes to showTrendVideos and so continues the
                            // chain. A status-false body, a missing body or a failed request stops
                            // here with a message.
                            if (response.body() != null) {
                                if (response.body().getStatus()) {
                                    showTrendVideos(response.body());
                                } else {
                                    showError(107, response.body().getMessage());
                                }
                            } else
                                showError(107, getString(R.string.something_went_wrong));
                        }

                        @Override
                        public void onFailure(Call<VideoListResponse> call, Throwable t) {
                            showError(107, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                        }
                    });
        } else {
            showNoInternet();
        }
    }

    /**
     * Reached only from showTrendVideos, so it runs once per successful trending load.
     */
    public void loadSuggestions() {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            apiService.getSearchList().enqueue(
                    new Callback<SearchResponse>() {
                        @Override
                        public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                            if (response.body() != null) {
                                if (response.body().getStatus()) {
                                    showSearchResults(response.body());
                                } else {
                                    showError(105, response.body().getMessage());
                                }
                            } else
                                showError(105, getString(R.string.something_went_wrong));
                        }

                        @Override
                        public void onFailure(Call<SearchResponse> call, Throwable t) {
                            showError(105, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                        }
                    });
        } else {
            showNoInternet();
        }
    }

    // manage data parsing for search result response
    public void showSearchResults(SearchResponse searchResponse) {
        // Hides the loader that loadSuggestions showed; no other load is running at this point of
        // the chain.
        hideLoader();
        searchResults.clear();
        if (searchResponse != null && searchResponse.getData() != null && searchResponse.getData().size() != 0) {
            searchResults.addAll(searchResponse.getData());
        }
        // Each call binds a new adapter over the refilled list and stores it in the field the text
        // watcher uses.
        searchAdapter = new SearchAdapter(this, searchResults);
        mASearchRvSearchList.setAdapter(searchAdapter);
        mASearchRvSearchList.addItemDecoration(new SimpleDividerDecoration(this, R.drawable.line_divider));
        searchAdapter.notifyDataSetChanged();
    }

    public void showTrendVideos(VideoListResponse videosResponse) {
        hideLoader();
        trendVideos.clear();
        // An empty or missing item list leaves trendVideos empty, yet the chain still moves on to
        // loadSuggestions.
        if (videosResponse != null && videosResponse.getItems() != null && videosResponse.getItems().size() != 0) {
            trendVideos.addAll(videosResponse.getItems());
        }
        trendAdapter.notifyDataSetChanged();
        loadSuggestions();
    }

    @OnClick(R.id.aSearch_ivBack)
    public void backClick(View view) {
        onBackPressed();
    }

    public void setListVisibility(int listType) {
        // Any non-zero listType shows suggestions and hides the trending label and list; 0 shows
        // trending again.
        if (listType != 0) {
            mASearchLblTrending.setVisibility(View.GONE);
            mASearchRvSearchList.setVisibility(View.VISIBLE);
            mASearchRvTrendList.setVisibility(View.GONE);
        } else {
            mASearchLblTrending.setVisibility(View.VISIBLE);
            mASearchRvSearchList.setVisibility(View.GONE);
            mASearchRvTrendList.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoader() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
    }

    public void showLoader(int messageId) {
        mLoader.setVisibility(View.VISIBLE);
    }

    public void showNoInternet() {
        // Both lists keep their earlier contents; only the loader and a message change.
        hideLoader();
        showMessage(getString(R.string.error_network_no_internet));
    }

    public void showError(int errorCode, String errorInfo) {
        // The message is shown through showMessage rather than a snackbar, and the lists are left
        // as they were.
        hideLoader();
        showMessage(errorInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
