package com.template.aveeplayerstemplates.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.template.aveeplayerstemplates.R;

public class StatusFragment extends Fragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mPager;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Tabs are added in this order, so Images sits at position 0 and Videos at position 1.
        mTabLayout.a(mTabLayout.a().a("Images"));
        mTabLayout.a(mTabLayout.a().a("Videos"));
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Created after both tabs are added, so the adapter receives a count of 2.
        StatusPagerAdapter statusPagerAdapter = new StatusPagerAdapter(v(), mTabLayout.getTabCount());
        mPager.setAdapter(statusPagerAdapter);
        mPager.a(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.c_2() {
            @Override
            public void a(TabLayout.Tab tab) {
                mPager.setCurrentItem(tab.c());
            }

            @Override
            public void b(TabLayout.Tab tab) {
            }

            @Override
            public void c(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        c(true);
    }

    @Override
    public void a(Menu menu) {
        super.a(menu);
        // The menu must contain main_search. findItem returns null otherwise, and setVisible would
        // throw.
        MenuItem item = menu.findItem(R.id.main_search);
        item.setVisible(false);
    }

    @Override
    public void k() {
        super.k();
        // unbinder is set only in onCreateView. Calling unbind() a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
