/*
 * Looks up StatusFragment's tab strip and pager in the inflated fragment view and clears those
 * fields on unbind. StatusFragment keeps the returned Unbinder and calls it from onDestroyView, so
 * the fields are null once the view is destroyed.
 */
package com.template.aveeplayerstemplates.status;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.template.aveeplayerstemplates.R;

public class StatusFragment_ViewBinding implements Unbinder {
    private StatusFragment target;

    public StatusFragment_ViewBinding(StatusFragment target, View view) {
        this.target = target;

        // Throws IllegalStateException if the layout lacks either id or holds a view of another
        // type there.
        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        StatusFragment target = this.target;
        // A second unbind throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mPager = null;
    }
}
