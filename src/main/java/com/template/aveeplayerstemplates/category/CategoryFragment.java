/*
 * Fragment that shows a horizontal row of languages and a two-column grid of categories, both
 * backed by static lists on MainActivity. onCreateView binds the views, starts loadCategories,
 * wires the adapters to the shared lists and installs the tap, swipe-refresh and retry handlers.
 * loadCategories calls the category-lang endpoint and sends the result to populateCategories or to
 * one of the error paths. A tap opens VideoListActivity filtered by either category or language,
 * with -1 marking the filter not in use.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.TheVideoStatusApp;
import com.template.aveeplayerstemplates.api.VideoApi;
import com.template.aveeplayerstemplates.api.VideoApiFactory;
import com.template.aveeplayerstemplates.category.adapter.CategoryAdapter;
import com.template.aveeplayerstemplates.category.adapter.LanguageAdapter;
import com.template.aveeplayerstemplates.category.model.CategoryFilterResponse;
import com.template.aveeplayerstemplates.utils.GridSpacingItemDecoration;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.utils.NetworkUtils;
import com.template.aveeplayerstemplates.utils.RecyclerItemClickListener;
import com.template.aveeplayerstemplates.widget.ErrorView;

public class CategoryFragment extends Fragment {

    /**
     * Set in onCreateView before the first loadCategories call, which needs it.
     */
    private VideoApi videoApi;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.fCategory_rvLanguage)
    RecyclerView mFCategoryRvLanguage;
    @BindView(R.id.fCategory_rvCategory)
    RecyclerView mFCategoryRvCategory;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.fCategory_rlMainView)
    RelativeLayout mFCategoryRlMainView;
    @BindView(R.id.aCategory_srlVideoView)
    SwipeRefreshLayout mFCategorySRLVideoView;

    /**
     * Returned by ButterKnife.bind. onDestroyView calls unbind on it, which sets the bound view
     * fields back to null.
     */
    Unbinder unbinder;

    LanguageAdapter languageAdapter;
    CategoryAdapter categoryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container,
                false);

        // Must run before any @BindView field is used, since they stay null until then.
        unbinder = ButterKnife.bind(this, view);

        // The host activity is cast to BaseActivity here and in the tap and error handlers, so it
        // must extend BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), getActivity().getResources().getString(R.string.categories), null);
        }

        videoApi = VideoApiFactory.createApi();
        // The request is only queued here. Its success callback runs later on the main thread,
        // after the adapters below exist. The offline path runs at once, before they exist.
        loadCategories(true);
        // The adapters are given the shared static lists. populateCategories clears and refills
        // those same list objects, then notifies the adapters.
        categoryAdapter = new CategoryAdapter(getActivity(), MainActivity.categoryList);
        languageAdapter = new LanguageAdapter(getActivity(), MainActivity.languageList);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mFCategoryRvLanguage.setLayoutManager(layoutManager);
        mFCategoryRvLanguage.setNestedScrollingEnabled(true);
        mFCategoryRvLanguage.setAdapter(languageAdapter);
        languageAdapter.notifyDataSetChanged();

        // Two columns scrolling vertically; the decoration on the next line is given the same span
        // count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        mFCategoryRvCategory.setLayoutManager(gridLayoutManager);
        mFCategoryRvCategory.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        mFCategoryRvCategory.setNestedScrollingEnabled(true);
        mFCategoryRvCategory.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();


        // pos indexes MainActivity.categoryList directly, so the grid must show that list in the
        // same order.
        mFCategoryRvCategory.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Connectivity is checked before leaving the screen; when offline, a message is
                // shown and no activity is started.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {

                    Intent openVideoList = new Intent(getActivity(), VideoListActivity.class);
                    openVideoList.putExtra("category_name", MainActivity.categoryList.get(pos).getName());
                    openVideoList.putExtra("category_id", MainActivity.categoryList.get(pos).getId());
                    // -1 means no language filter. The language handler below sets category_id to
                    // -1 in the same way.
                    openVideoList.putExtra("language_id", -1);
                    startActivity(openVideoList);
                } else {
                    ((BaseActivity) getActivity()).showMessage(getString(R.string.error_network_no_internet));
                }
            }
        }));

        mFCategoryRvLanguage.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {

                    Intent openVideoList = new Intent(getActivity(), VideoListActivity.class);
                    // A language is passed by its value and id; category_id -1 marks that no
                    // category filter applies.
                    openVideoList.putExtra("language_name", MainActivity.languageList.get(pos).getValue());
                    openVideoList.putExtra("language_id", MainActivity.languageList.get(pos).getId());
                    openVideoList.putExtra("category_id", -1);
                    startActivity(openVideoList);
                } else {
                    ((BaseActivity) getActivity()).showMessage(getString(R.string.error_network_no_internet));
                }
            }
        }));

        mFCategorySRLVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // A pull-to-refresh reloads without the full-screen loader, since the swipe spinner
        // already shows progress.
        mFCategorySRLVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mFCategoryRvCategory != null && categoryAdapter != null) {
                    // Clearing the recycled view pool makes the grid build fresh item views
                    // instead of reusing cached ones before the reload.
                    mFCategoryRvCategory.getRecycledViewPool().clear();
                    categoryAdapter.notifyDataSetChanged();
                    mErrorView.setVisibility(View.GONE);
                    loadCategories(false);
                }
            }
        });

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry uses the full-screen loader, so the swipe spinner is stopped first.
                mFCategorySRLVideoView.setRefreshing(false);
                mErrorView.setVisibility(View.GONE);
                loadCategories(true);
            }
        });
        return view;
    }

    /**
     * hide loading ui.
     */
    public void hideLoading() {
        // Each view is null-checked because this can run from a network callback after
        // onDestroyView has unbound them.
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mFCategorySRLVideoView != null) {
            mFCategorySRLVideoView.setRefreshing(false);
        }

    }

    /**
     * show error message.
     *
     * @param errorCode error code.
     */
    public void showError(int errorCode, String message) {
        // Clears every progress and error state, then shows the generic something_went_wrong
        // message, but only while an activity is attached.
        hideLoading();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showMessage(getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu below is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The host menu must contain main_search, because findItem returns null when it does not.
        menu.findItem(R.id.main_search).setVisible(true);
    }

    public void populateCategories(CategoryFilterResponse response) {

        hideLoading();
        // Both shared lists are emptied before the refill, so a reload never leaves duplicate
        // entries.
        MainActivity.languageList.clear();
        MainActivity.categoryList.clear();
        if (response != null) {
            // A missing or empty category list shows a plain message with no image and no retry
            // button. The language row is still filled below.
            if (response.getCategories() == null || response.getCategories().size() == 0) {
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.setImageVisibility(View.GONE);
                mErrorView.setTitle(getString(R.string.no_category_found));
                mErrorView.setSubtitle("");
                mErrorView.showRetryButton(false);
            } else {
                MainActivity.categoryList.addAll(response.getCategories());
            }
            categoryAdapter.notifyDataSetChanged();

            // Languages are handled apart from categories. For example, a response with zero
            // categories and three languages shows the no-category message above a three-item
            // language row.
            if (response.getLanguages() != null && response.getLanguages().size() != 0) {
                MainActivity.languageList.addAll(response.getLanguages());
            }
            languageAdapter.notifyDataSetChanged();


        }
    }

    /**
     * load categories from server.
     */
    public void loadCategories(boolean isProgressVisible) {
        // When offline, no request is made and the no-internet view with a retry button is shown
        // instead.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {

            // Pull-to-refresh passes false; the first load and retry pass true.
            if (isProgressVisible) {
                showLoading(R.string.please_wait);
            }
            videoApi.getCategoryLanguages().enqueue(new Callback<CategoryFilterResponse>() {
                @Override
                public void onResponse(Call<CategoryFilterResponse> call, Response<CategoryFilterResponse> response) {
                    // Once the user has left, the views are gone and nothing is shown.
                    if (getView() == null) {
                        return;
                    }

                    // body() is null for non-2xx responses, which get the generic error. A body
                    // whose status is false is a failure reported by the server.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            populateCategories(response.body());
                        } else {
                            showError(101, response.body().getMessage());
                        }
                    } else {
                        showError(101, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<CategoryFilterResponse> call, Throwable throwable) {
                    showError(101,
                            TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternetError();
        }
    }

    /**
     * Unlike the empty-category state, this view shows an image, a subtitle and a retry button,
     * whose listener calls loadCategories(true).
     */
    public void showNoInternetError() {
        hideLoading();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);

        // The adapters are null-checked because the first loadCategories call in onCreateView can
        // reach this before they are created.
        if (languageAdapter != null) {
            languageAdapter.notifyDataSetChanged();
        }
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * show loading ui.
     */
    public void showLoading(int loadingResId) {
        // mLoader is not null-checked, so this must only run while the views are bound.
        mLoader.setVisibility(View.VISIBLE);
        if (mFCategorySRLVideoView != null) {
            // The swipe spinner is stopped so that only one progress indicator shows.
            mFCategorySRLVideoView.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null. Late callbacks check getView() or test each
        // view for null before touching it.
        unbinder.unbind();
    }
}
