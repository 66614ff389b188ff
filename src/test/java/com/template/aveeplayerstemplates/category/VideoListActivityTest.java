/*
 * Tests VideoListActivity, the screen for one category, which reads category_name, category_id and
 * language_id from its starting intent. The open helper builds that intent and starts the
 * activity. The tests then wait for the asynchronous list, page it, flip the two sort bars, pull
 * to refresh, use the toolbar search box, and check the empty, failed and offline views. Several
 * tests first rewrite the videos.json fixture so that every video falls in category 2, which gives
 * enough videos to need a second page.
 */
package com.template.aveeplayerstemplates.category;

import static com.template.aveeplayerstemplates.AppTestSupport.text;
import static com.template.aveeplayerstemplates.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.template.aveeplayerstemplates.AppTestSupport;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.search.SearchVideoActivity;
import com.template.aveeplayerstemplates.search.model.SearchResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The title is always Funny and language_id is always -1. Only the category changes: 2 for a
     * category with videos and 9 for one the fixture does not contain.
     */
    private VideoListActivity open(int categoryId) {
        Intent intent = new Intent().putExtra("category_name", "Funny").putExtra("category_id", categoryId).putExtra("language_id", -1);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper first, so the adapter's latest change is laid out before row 0 is
     * read.
     */
    private static String firstTitle(RecyclerView list) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return text(list.findViewHolderForAdapterPosition(0).itemView, R.id.iVideo_txtVideoTitle);
    }

    @Test
    public void categoryListSortsByBothBarsAndPages() throws Exception {
        // The regex sets every single-digit category_id to 2, so all fixture videos join category
        // 2: ten on the first page and two on the second.
        app.write("videos.json", app.read("videos.json").replaceAll("\"category_id\": \\d", "\"category_id\": 2"));
        VideoListActivity activity = open(2);
        assertEquals("Funny", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // Eid Mubarak leads under the starting order, which the last click below restores as New
        // to old.
        assertEquals("Eid Mubarak", firstTitle(list));
        AppTestSupport.scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);

        // Each row holds the bar to click, the toast it should show and the title expected first
        // afterwards. Each bar toggles between two orders, so the expected toast depends on the
        // earlier click on the same bar: NewAndOld gives Old to new and then New to old, and
        // Download gives Most popular and then Least popular. Reordering the rows changes these
        // expectations.
        String[][] clicks = {{"layoutSortByNewAndOld", "Old to new", "Sunset Love"}, {"layoutSortByDownload", "Most popular", "Holi Colours"},
                {"layoutSortByDownload", "Least popular", "Missing You"}, {"layoutSortByNewAndOld", "New to old", "Eid Mubarak"}};
        for (String[] click : clicks) {
            activity.findViewById(click[0].equals("layoutSortByDownload") ? R.id.layoutSortByDownload : R.id.layoutSortByNewAndOld).performClick();
            assertEquals(click[1], ShadowToast.getTextOfLatestToast());
            // A new order reloads from the first page, so the count falls from 12 back to 10 while
            // the first title changes.
            waitFor(click[1], () -> list.getAdapter().getItemCount() == 10 && firstTitle(list).equals(click[2]));
        }
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        app.write("videos.json", app.read("videos.json").replaceAll("\"category_id\": \\d", "\"category_id\": 2"));
        RecyclerView list = open(2).findViewById(R.id.aVideoList_rvVideoList);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        app.failNextPageThenScrollAgain(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void onlyTheCategorysVideosAreListedAndRefreshReloadsThem() {
        VideoListActivity activity = open(2);
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        // Without the rewrite, category 2 holds four fixture videos, fewer than a page, led by
        // Dance Party.
        waitFor("videos of the category", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("Dance Party", firstTitle(list));
        AppTestSupport.pullToRefresh(activity.findViewById(R.id.aVideoList_srlVideoView));
        // The same four rows come back after the pull, not eight, so the refresh replaces the list
        // rather than appending to it.
        waitFor("refreshed", () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void theSearchBoxOpensSearchResultsAndBackClosesItFirst() {
        VideoListActivity activity = open(2);
        MaterialSearchView searchView = activity.findViewById(R.id.search_view);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        assertTrue(searchView.isSearchOpen());
        // The search box is taken as the search view's first child, which ties this test to the
        // library's view layout.
        EditText box = (EditText) searchView.getChildAt(0);
        box.setText("love");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), search.getComponent().getClassName());
        // The typed keyword travels to SearchVideoActivity as the title of a SearchItem stored
        // under search_data.
        assertEquals("love", ((SearchResponse.SearchItem) search.getSerializableExtra("search_data")).getTitle());

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        // While the search is open, the first back press only closes it and keeps the activity
        // running. The second back press finishes the activity.
        activity.onBackPressed();
        assertFalse(searchView.isSearchOpen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAndFailedAnswers() throws Exception {
        // Category 9 matches no fixture video, so the empty view shows the list's own text.
        VideoListActivity empty = open(9);
        View error = empty.findViewById(R.id.error_view);
        waitFor("empty view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("No video found", text(error, R.id.error_title));

        // Unparseable fixture data appears as a snackbar whose text begins with "bad request", not
        // as the empty view.
        app.write("videos.json", "not json");
        VideoListActivity failed = open(2);
        waitFor("snackbar", () -> failed.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertTrue(((TextView) failed.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString().startsWith("bad request"));
    }

    @Test
    public void offlineShowsTheNoInternetView() {
        // Offline, the no-internet view is already visible right after setup, so the test does not
        // need to wait.
        AppTestSupport.goOffline();
        View error = open(2).findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("No internet", text(error, R.id.error_title));
    }
}
