/*
 * Tests MainActivity's frame: the tab titles in order, the toolbar's search item opening
 * TrendSearchActivity, and that item being hidden on the Status tab. It also checks that answers
 * reaching an activity already destroyed do no harm.
 */
package com.template.aveeplayerstemplates.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.template.aveeplayerstemplates.AppTestSupport;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.search.TrendSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void fiveTabsAndASearchItemThatTheStatusTabHides() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"Home", "Popular", "Categories", "Status", "Library"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.main_search).isVisible());

        shadowOf(activity).clickMenuItem(R.id.main_search);
        assertEquals(TrendSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(toolbar.getMenu().findItem(R.id.main_search).isVisible());
    }

    @Test
    public void answersThatArriveAfterTheUserLeftShowNothing() throws Exception {
        // Empty lists send every tab's answer down its empty-view path when it arrives.
        app.write("videos.json", "[]");
        app.write("categories.json", "[]");
        // The server answers nothing while its lock is held, so Home, Popular and Categories
        // hear back only after the screen is gone.
        synchronized (app.server) {
            // Setup, pause, stop and destroy all run on this thread while the lock is held, so no
            // answer arrives in between.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Releases the answers and runs their callbacks; a callback that throws on the destroyed
        // screen fails the test here.
        AppTestSupport.awaitAnswers();
    }
}
