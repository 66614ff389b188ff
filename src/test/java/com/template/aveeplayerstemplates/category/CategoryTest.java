/*
 * Tests the Categories tab of MainActivity. Its two lists load from the server's copied data. A
 * tap on a category or a language row starts VideoListActivity with that row's name and id, and -1
 * for the other filter. An empty answer or a missing network shows the tab's error view.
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
public class CategoryTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private MainActivity openCategories() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        return activity;
    }

    @Test
    public void categoriesAndLanguagesOpenTheirVideoLists() {
        MainActivity activity = openCategories();
        RecyclerView categories = activity.findViewById(R.id.fCategory_rvCategory);
        RecyclerView languages = activity.findViewById(R.id.fCategory_rvLanguage);
        // Three categories and two languages come from the server's data; both lists must be
        // filled before rows are read.
        waitFor("categories", () -> categories.getAdapter().getItemCount() == 3 && languages.getAdapter().getItemCount() == 2);
        // An extra idle lets both lists lay out their rows, so position 1 has a view holder.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Funny", text(categories.findViewHolderForAdapterPosition(1).itemView, R.id.iCategory_txtCategoryTitle));
        assertEquals("Hindi", text(languages.findViewHolderForAdapterPosition(1).itemView, R.id.iLanguage_txtLangTitle));

        AppTestSupport.tapRow(categories, 1);
        Intent byCategory = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), byCategory.getComponent().getClassName());
        assertEquals("Funny", byCategory.getStringExtra("category_name"));
        assertEquals(2, byCategory.getIntExtra("category_id", 0));
        // -1 marks the filter not chosen. A missing extra would read as the default 0, so -1 shows
        // it was put.
        assertEquals(-1, byCategory.getIntExtra("language_id", 0));

        AppTestSupport.tapRow(languages, 1);
        Intent byLanguage = shadowOf(activity).getNextStartedActivity();
        assertEquals("Hindi", byLanguage.getStringExtra("language_name"));
        assertEquals(2, byLanguage.getIntExtra("language_id", 0));
        assertEquals(-1, byLanguage.getIntExtra("category_id", 0));
    }

    @Test
    public void noCategoriesShowsNoCategoryFound() throws Exception {
        app.write("categories.json", "[]");
        MainActivity activity = openCategories();
        // Looked up under the tab's own root, since other tabs have an error_view with the same
        // id.
        View error = activity.findViewById(R.id.fCategory_rlMainView).findViewById(R.id.error_view);
        waitFor("empty view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("No category found", text(error, R.id.error_title));
    }

    @Test
    public void offlineShowsTheNoInternetView() {
        AppTestSupport.goOffline();
        MainActivity activity = openCategories();
        View error = activity.findViewById(R.id.fCategory_rlMainView).findViewById(R.id.error_view);
        // Asserted with no wait: offline is known before any call is made.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("No internet", text(error, R.id.error_title));
    }
}
