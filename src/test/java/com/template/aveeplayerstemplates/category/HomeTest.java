/*
 * Tests the Home tab's video list in MainActivity against the server's videos.json. It covers
 * paging by scrolling, the back-to-top button, opening details and taking back a new view count,
 * an ad row that is bound again, and pull to refresh. It also covers the empty, offline and
 * failed-call cases. Rows are found under the Home tab's own root, because other tabs use the same
 * ids. Each test edits the server's files before or during the run and waits for the adapter's
 * count to change.
 */
package com.template.aveeplayerstemplates.category;

import static com.template.aveeplayerstemplates.AppTestSupport.text;
import static com.template.aveeplayerstemplates.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.template.aveeplayerstemplates.AppTestSupport;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.SplashActivity;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private View home(Activity activity) {
        return activity.findViewById(R.id.fHome_rlMainView);
    }

    private RecyclerView list(Activity activity) {
        return home(activity).findViewById(R.id.aVideoList_rvVideoList);
    }

    @Test
    public void homePagesThroughTheVideoListAndOpensDetails() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(activity);
        // Ten rows make the first page; the second page adds two, for twelve.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Eid Mubarak", text(first, R.id.iVideo_txtVideoTitle));
        // Category and view count are joined by a bullet, U+2022.
        assertEquals("Love \u2022 44 views", text(first, R.id.iVideo_txtCategoryAndViewCount));
        assertEquals("English", text(first, R.id.iVideo_txtLanguageTitle));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iVideo_lblVideoOfTheDay).getVisibility());

        AppTestSupport.scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        AppTestSupport.scrollToEnd(list);
        // After another scroll past the short second page, the count must still be twelve.
        waitFor("no third page", () -> list.getAdapter().getItemCount() == 12);

        // A small upward scroll brings the back-to-top button in; one second of looper time lets
        // it show.
        list.scrollBy(0, -200);
        View toTop = home(activity).findViewById(R.id.aVideoList_fabHideShow);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        // Two seconds of looper time for the scroll to reach row 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(0, ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // The click target inside the row opens details, not the row view itself.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iVideo_flItemClicked).performClick();
        // Details are started for a result, so they are read with getNextStartedActivityForResult.
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 1's video is passed as a Serializable extra.
        assertEquals("Missing You", ((VideoListResponse.VideoItem) details.getSerializableExtra("pass_video_data")).getTitle());

        // The reply from details: VIDEOPOS carries the new count as a string, and POS names row 1.
        Intent result = new Intent().putExtra("VIDEOPOS", "8").putExtra("POS", 1);
        shadowOf(activity).receiveResult(details, 2, result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The category stays Festival while the count becomes 8, so only that row's count was
        // rebound.
        assertEquals("Festival \u2022 8 views", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.iVideo_txtCategoryAndViewCount));
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        RecyclerView list = list(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        app.failNextPageThenScrollAgain(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void anAdRowBoundAgainHoldsOneAd() {
        // A static field, so it is put back in finally whether or not the test passes.
        SplashActivity.bannerId = "banner-placement";
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = list(activity);
            waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
            list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iVideo_flItemClicked).performClick();
            Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Row 2 is rebound with a new count, which runs its ad binding a second time.
            shadowOf(activity).receiveResult(details, 2, new Intent().putExtra("VIDEOPOS", "9").putExtra("POS", 2));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ViewGroup ads = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.adMobView);
            // One child, so the second bind did not add another ad view.
            assertEquals(1, ads.getChildCount());
        } finally {
            SplashActivity.bannerId = "";
        }
    }

    @Test
    public void pullToRefreshStartsAgainAtTheFirstPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(activity);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // Only the first title changes, so seeing it shows page one was fetched again.
        app.write("videos.json", app.read("videos.json").replace("Eid Mubarak", "Eid Greetings"));
        SwipeRefreshLayout refresh = home(activity).findViewById(R.id.aVideoList_srlVideoView);
        AppTestSupport.pullToRefresh(refresh);
        // A count of ten, not twenty, shows the old rows were replaced rather than appended to.
        waitFor("refreshed page", () -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null
                && text(list.findViewHolderForAdapterPosition(0).itemView, R.id.iVideo_txtVideoTitle).equals("Eid Greetings"));
    }

    @Test
    public void emptyAnswerShowsNoVideoFoundWithRetry() throws Exception {
        app.write("videos.json", "[]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View error = home(activity).findViewById(R.id.error_view);
        waitFor("empty view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("No video found", text(error, R.id.error_title));
        assertEquals(View.VISIBLE, error.findViewById(R.id.error_retry).getVisibility());

        // The empty array becomes one video, so after the retry the list holds exactly one row.
        app.write("videos.json", app.read("videos.json").replace("[]", "[{\"id\":1,\"category_id\":1,\"language_id\":1,\"title\":\"Back again\",\"path\":\"/v.mp4\",\"thumbnail\":\"/t.png\",\"view\":3,\"date\":\"2026-01-01\"}]"));
        error.findViewById(R.id.error_retry).performClick();
        waitFor("retried list", () -> list(activity).getAdapter().getItemCount() == 1);
    }

    @Test
    public void offlineShowsTheNoInternetView() {
        AppTestSupport.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View error = home(activity).findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("No internet", text(error, R.id.error_title));
        assertEquals("Check your internet connection", text(error, R.id.error_subtitle));
    }

    @Test
    public void failedCallShowsTheMessage() {
        app.server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the server stopped, the call fails to connect and the app answers with a toast.
        waitFor("message", () -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }
}
