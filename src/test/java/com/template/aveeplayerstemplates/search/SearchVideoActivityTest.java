/*
 * Tests SearchVideoActivity, which searches videos for the title of the SearchItem it receives
 * under search_data and also lists keyword suggestions. The open helper wraps a keyword in that
 * item and starts the screen. The tests cover a result and its tap to details, and a new search
 * from the screen's own box. They also cover a suggestion tap starting another search, plus the
 * toast shown for no match and the snackbar shown for broken suggestion data.
 */
package com.template.aveeplayerstemplates.search;

import static com.template.aveeplayerstemplates.AppTestSupport.text;
import static com.template.aveeplayerstemplates.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.template.aveeplayerstemplates.AppTestSupport;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.search.model.SearchResponse;
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchVideoActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private SearchVideoActivity open(String keyword) {
        SearchResponse.SearchItem item = new SearchResponse.SearchItem();
        item.setTitle(keyword);
        return Robolectric.buildActivity(SearchVideoActivity.class, new Intent().putExtra("search_data", item)).setup().get();
    }

    @Test
    public void searchListsTheVideosFoundAndSearchesAgain() {
        // The upper-case LOVE still finds Sunset Love, so the match ignores case.
        SearchVideoActivity activity = open("LOVE");
        RecyclerView videos = activity.findViewById(R.id.aSearch_rvVideoList);
        // The adapter is only present once results arrive, so the condition checks for null before
        // reading the count.
        waitFor("results", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Sunset Love", text(videos.findViewHolderForAdapterPosition(0).itemView, R.id.iVideo_txtVideoTitle));
        // Tapping the single result opens VideoDetailsActivity with the whole video item, here id
        // 1.
        AppTestSupport.tapRow(videos, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, ((VideoListResponse.VideoItem) details.getSerializableExtra("pass_video_data")).getId());

        EditText box = activity.findViewById(R.id.aSearch_edtSearchKeyword);
        // A blank keyword must not run a search that reports "No data found".
        box.setText(" ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotEquals("No data found", ShadowToast.getTextOfLatestToast());
        box.setText("day");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same activity and list take the new results, three videos for "day", instead of
        // starting another screen.
        waitFor("new results", () -> videos.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aSuggestionOpensAnotherSearch() {
        SearchVideoActivity activity = open("love");
        RecyclerView suggestions = activity.findViewById(R.id.aSearch_rvSearchList);
        // The keywords fixture supplies four suggestions.
        waitFor("suggestions", () -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() == 4);
        // Switches the screen to its suggestion list before the tap; row 2 of that list is Diwali.
        activity.setListVisibility(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.tapRow(suggestions, 2);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Diwali", ((SearchResponse.SearchItem) search.getSerializableExtra("search_data")).getTitle());
    }

    @Test
    public void nothingFoundAndFailedCalls() throws Exception {
        // A keyword with no match ends with a "No data found" toast.
        open("nothing like this");
        waitFor("no data", () -> "No data found".equals(ShadowToast.getTextOfLatestToast()));

        // Breaking only the keywords fixture is enough to make the screen show a "bad request"
        // snackbar.
        app.write("keywords.json", "broken");
        SearchVideoActivity failed = open("love");
        waitFor("snackbar", () -> failed.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertTrue(((TextView) failed.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString().startsWith("bad request"));
    }
}
