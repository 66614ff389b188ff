/*
 * Tests TrendSearchActivity, which shows a trending video list and a keyword suggestion list under
 * one search box. Typing filters the suggestions and shows them in place of the trending list. A
 * trending tap opens video details. A suggestion tap or a submitted keyword starts
 * SearchVideoActivity with a SearchItem under search_data, and a blank submit starts nothing.
 * Offline, the screen only shows a toast.
 */
package com.template.aveeplayerstemplates.search;

import static com.template.aveeplayerstemplates.AppTestSupport.text;
import static com.template.aveeplayerstemplates.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
public class TrendSearchActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void trendingAndSuggestionsFilterAndOpenTheirScreens() {
        TrendSearchActivity activity = Robolectric.buildActivity(TrendSearchActivity.class).setup().get();
        RecyclerView trending = activity.findViewById(R.id.aSearch_rvTrendList);
        RecyclerView suggestions = activity.findViewById(R.id.aSearch_rvSearchList);
        // Both lists load asynchronously and the suggestion adapter may still be null, so both
        // conditions are polled together.
        waitFor("trending and suggestions", () -> trending.getAdapter().getItemCount() == 10
                && suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() == 4);
        // Trending rows show the title in search_txtSearchName rather than in the video item
        // layout.
        assertEquals("Holi Colours", text(trending.findViewHolderForAdapterPosition(0).itemView, R.id.search_txtSearchName));

        AppTestSupport.tapRow(trending, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Trending rows carry the whole video item, so the details screen receives its title
        // directly.
        assertEquals("Holi Colours", ((VideoListResponse.VideoItem) details.getSerializableExtra("pass_video_data")).getTitle());

        EditText box = activity.findViewById(R.id.aSearch_edtSearchKeyword);
        box.setText("BIRTH");
        // Typing alone filters the list, and idling lets that change reach the views. The
        // upper-case BIRTH matches Birthday, which leaves one of four suggestions, and the
        // trending list becomes GONE.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(View.GONE, trending.getVisibility());
        assertEquals(1, suggestions.getAdapter().getItemCount());
        AppTestSupport.tapRow(suggestions, 0);
        assertEquals("Birthday", ((SearchResponse.SearchItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("search_data")).getTitle());

        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Blank input, even several spaces, starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        box.setText("rainy");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("rainy", ((SearchResponse.SearchItem) search.getSerializableExtra("search_data")).getTitle());
    }

    @Test
    public void offlineShowsTheMessage() {
        AppTestSupport.goOffline();
        Robolectric.buildActivity(TrendSearchActivity.class).setup();
        // Offline, the screen reports "No internet" as a toast rather than through an error view.
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
    }
}
