/*
 * Connects HomeFragment's annotated view fields to views found by id in the inflated layout, and
 * routes clicks on the scroll-to-top button to onViewClicked. The constructor does every lookup in
 * one pass, and the description strings are used in the error raised when a required view is
 * missing or has the wrong type. unbind undoes all of it by nulling the fragment's fields and
 * removing the click listener. It may run only once.
 */
package com.template.aveeplayerstemplates.category;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.widget.ErrorView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear its fields; set to null by unbind, which marks the binding as used
     * up.
     */
    private HomeFragment target;

    /**
     * Kept only so unbind can remove the click listener from it.
     */
    private View fabHideShowView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mFHomeRvHomeList = Utils.findRequiredViewAsType(source, R.id.aVideoList_rvVideoList, "field 'mFHomeRvHomeList'", RecyclerView.class);
        target.mFHomeSrlHomeView = Utils.findRequiredViewAsType(source, R.id.aVideoList_srlVideoView, "field 'mFHomeSrlHomeView'", SwipeRefreshLayout.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
        target.mFHomeRlMainView = Utils.findRequiredViewAsType(source, R.id.fHome_rlMainView, "field 'mFHomeRlMainView'", RelativeLayout.class);
        // The button is looked up once and used both as a field and as the click source; castView
        // then checks its type.
        view = Utils.findRequiredView(source, R.id.aVideoList_fabHideShow, "field 'mAVideoListFabHideShow' and method 'onViewClicked'");
        target.mAVideoListFabHideShow = Utils.castView(view, R.id.aVideoList_fabHideShow, "field 'mAVideoListFabHideShow'", FloatingActionButton.class);
        fabHideShowView = view;
        // A debouncing listener ignores quick repeat taps, so one burst of taps starts one scroll.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these is what makes HomeFragment's null checks skip the views after
        // onDestroyView.
        target.mFHomeRvHomeList = null;
        target.mFHomeSrlHomeView = null;
        target.mErrorView = null;
        target.mLoader = null;
        target.mFHomeRlMainView = null;
        target.mAVideoListFabHideShow = null;

        fabHideShowView.setOnClickListener(null);
        fabHideShowView = null;
    }
}
