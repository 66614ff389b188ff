/*
 * Fills TabImages' list, swipe-refresh and error view fields from its layout, and clears them on
 * unbind, which may run only once per binding.
 */
package com.template.aveeplayerstemplates.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.widget.ErrorView;

/**
 * Binder class for TabImages
 */

public class TabImages_ViewBinding implements Unbinder {
    private TabImages target;

    public TabImages_ViewBinding(TabImages target, View view) {
        this.target = target;

        // All three views are required, and a missing id or a view of the wrong type throws
        // IllegalStateException naming the field.
        target.mTImageRvImagesList = Utils.findRequiredViewAsType(view, R.id.tImage_rvImagesList, "field 'mTImageRvImagesList'", RecyclerView.class);
        target.mTImageSrlImageView = Utils.findRequiredViewAsType(view, R.id.tImage_srlImageView, "field 'mTImageSrlImageView'", SwipeRefreshLayout.class);
        target.mErrorView = Utils.findRequiredViewAsType(view, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    }

    @Override
    public void unbind() {
        TabImages target = this.target;
        // The null check makes a repeated unbind throw instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTImageRvImagesList = null;
        target.mTImageSrlImageView = null;
        target.mErrorView = null;
    }
}
