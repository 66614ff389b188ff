/*
 * Shows a web page, whose address is a string resource, in a WebView, and switches between three
 * states: loading, page shown and error. loadPage puts the screen in the loading state and starts
 * the load. The WebViewClient then moves it on when the page finishes or fails, and the error
 * view's retry button calls loadPage again.
 */
package com.template.aveeplayerstemplates;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.widget.ErrorView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The privacy policy page from the app's server, with a loader and an error view with retry.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aPrivacy_wvPrivacy)
    WebView mAPrivacyWvPrivacy;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.privacy_policy));
        // The client is set before the first loadUrl, so the finish and error callbacks of that
        // load reach this screen.
        mAPrivacyWvPrivacy.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the loader is hidden here; which of the page and the error view shows is
                // decided by loadPage and onReceivedError.
                mLoader.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                mLoader.setVisibility(View.GONE);
                mAPrivacyWvPrivacy.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.setImage(R.drawable.no_internet_connection);
                mErrorView.setTitle(R.string.something_went_wrong);
                // getDescription returns a CharSequence, so String.valueOf turns it into the text
                // that the subtitle setter takes.
                mErrorView.setSubtitle(String.valueOf(error.getDescription()));
                mErrorView.showRetryButton(true);
            }
        });
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadPage();
            }
        });
        loadPage();
    }

    private void loadPage() {
        // Each retry first clears the error state, so a second failure starts from the same views
        // as the first load.
        mErrorView.setVisibility(View.GONE);
        mAPrivacyWvPrivacy.setVisibility(View.VISIBLE);
        mLoader.setVisibility(View.VISIBLE);
        mAPrivacyWvPrivacy.loadUrl(getString(R.string.privacy_policy_url));
    }
}
