/*
 * Tests the privacy page two ways. In the first, it is reached from the details screen's overflow
 * sheet: the test checks the started intent's target, the URL loaded into the WebView, and the
 * loader's visibility before and after a hand-made onPageFinished. In the second, a load failure
 * is reported straight to the WebViewClient; its error view and the retry button swap visibility
 * with the loader.
 */
package com.template.aveeplayerstemplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void theSheetsSecondItemOpensThePolicyPage() throws Exception {
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class).setup().get();
        details.findViewById(R.id.aDetails_flOverFlowMenu).performClick();
        // The sheet's layout is the first child of the dialog's content frame, and its children
        // are the items in order, so index 1 is the second item.
        ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        items.getChildAt(1).performClick();
        Intent policy = shadowOf(details).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());

        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        WebView page = activity.findViewById(R.id.aPrivacy_wvPrivacy);
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL must be exactly the privacy_policy_url string resource.
        assertEquals(activity.getString(R.string.privacy_policy_url), url);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loader).getVisibility());
        // Robolectric's WebView loads nothing: the test fetches the page the way the engine would.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("Privacy policy"));
        }
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Called by hand in place of the engine; until then the loader stays visible.
        client.onPageFinished(page, url);
        assertEquals(View.GONE, activity.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseRetryLoadsAgain() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.aPrivacy_wvPrivacy);
        // The request argument is null; only the error is filled in, with a host-lookup code and
        // description.
        shadowOf(page).getWebViewClient().onReceivedError(page, null, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        View error = activity.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loader).getVisibility());
        error.findViewById(R.id.error_retry).performClick();
        // Retry hides the error and shows the loader again; whether a page is loaded again is not
        // checked.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loader).getVisibility());
    }
}
