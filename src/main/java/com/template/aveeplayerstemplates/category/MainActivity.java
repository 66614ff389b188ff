/*
 * Sets up the main screen: a toolbar, and a ViewPager of five fragments tied to a TabLayout. The
 * options menu's search item opens TrendSearchActivity. The category and language lists are
 * static, so fragments can read them without a reference to this activity. They outlive the
 * activity and are shared by every instance of it.
 */
package com.template.aveeplayerstemplates.category;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.category.adapter.FragmentTabAdapter;
import com.template.aveeplayerstemplates.category.model.CategoryFilterResponse;
import com.template.aveeplayerstemplates.search.TrendSearchActivity;
import com.template.aveeplayerstemplates.status.StatusFragment;

import java.util.ArrayList;

/**
 * The main screen: Home, Popular, Categories, Status and Library tabs, and the search item that
 * the tabs show or hide.
 */
public class MainActivity extends BaseActivity {

    /** Filled by CategoryFragment from the server's category-lang answer. */
    public static ArrayList<CategoryFilterResponse.CategoryOption> categoryList = new ArrayList<>();
    /**
     * Starts empty, so a reader that runs before the server's answer arrives finds no languages.
     */
    public static ArrayList<CategoryFilterResponse.LanguageOption> languageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // The order of the addFragment calls fixes each tab's position, and it must match the
        // titles array below: index 0 is Home and index 4 is Library.
        adapter.addFragment(new HomeFragment());
        adapter.addFragment(new PopularFragment());
        adapter.addFragment(new CategoryFragment());
        adapter.addFragment(new StatusFragment());
        adapter.addFragment(new LibraryFragment());
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // An offscreen limit equal to the page count (5) keeps every fragment alive while the user
        // swipes, so none is rebuilt on return.
        pager.setOffscreenPageLimit(adapter.getCount());

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // setupWithViewPager makes one tab per adapter page, so getTabAt(i) is non-null for i from
        // 0 to 4. A sixth title with no sixth page would make getTabAt return null.
        tabLayout.setupWithViewPager(pager);
        int[] titles = {R.string.home, R.string.popular, R.string.categories, R.string.status, R.string.library};
        for (int i = 0; i < titles.length; i++) {
            // The texts are set after setupWithViewPager because that call rebuilds the tabs from
            // the adapter and would drop any text set before it.
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.main_search) {
            openActivity(TrendSearchActivity.class);
            return true;
        }
        // Items other than search are left to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
