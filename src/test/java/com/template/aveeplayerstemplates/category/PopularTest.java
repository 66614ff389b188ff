/*
 * Robolectric tests for the Popular tab of MainActivity, which the pager shows at index 1. Each
 * test starts the activity, selects the tab and polls with waitFor until the asynchronous list
 * reaches the expected size. Together they check a first page of ten and a second page of two, a
 * retry after a failed page, and a view count written back from the details screen. They also
 * check the tab's own empty text when the videos fixture holds no entries.
 */
package com.template.aveeplayerstemplates.category;

import static com.template.aveeplayerstemplates.AppTestSupport.text;
import static com.template.aveeplayerstemplates.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.template.aveeplayerstemplates.AppTestSupport;
import com.template.aveeplayerstemplates.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopularTest {
    /**
     * A new rule instance serves each test, and the tests below rely on its write call changing
     * what the list loads.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void popularListsTheMostViewedPageByPageAndTakesBackTheViewCount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView list = activity.findViewById(R.id.fPopular_rvPopularList);
        // Paging is asynchronous, so the count is polled. Ten rows is a full first page, and Holi
        // Colours leads it as the most viewed fixture video.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("Holi Colours", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.iVideo_txtVideoTitle));
        AppTestSupport.scrollToEnd(list);
        // Scrolling to the end asks for the next page, and the fixture holds two more videos, so
        // the count goes from 10 to 10 + 2 = 12.
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);

        // Scrolling back to the top and idling the main looper gives row 0 a bound view holder
        // again, because findViewHolderForAdapterPosition returns null for rows that are not laid
        // out.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iVideo_flItemClicked).performClick();
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Plays back the details screen's answer with request code 2. VIDEOPOS "97" with POS 0
        // tells the list to give row 0 a count of 97, shown as "Festival • 97 views".
        shadowOf(activity).receiveResult(details, 2, new Intent().putExtra("VIDEOPOS", "97").putExtra("POS", 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Festival \u2022 97 views", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.iVideo_txtCategoryAndViewCount));
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView list = activity.findViewById(R.id.fPopular_rvPopularList);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // The helper makes the next page request fail and then scrolls again. Reaching 12 shows
        // the failed page was asked for a second time rather than skipped.
        app.failNextPageThenScrollAgain(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void noVideosShowsItsOwnEmptyText() throws Exception {
        app.write("videos.json", "[]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each tab has its own error_view, so the lookup starts from the Popular tab's root so
        // that it cannot find another tab's view first.
        View error = activity.findViewById(R.id.fPopular_rlMainView).findViewById(R.id.error_view);
        waitFor("empty view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("No popular video found", text(error, R.id.error_title));
    }
}
