/*
 * Binds the splash root layout to SplashActivity.mASplashRlMainView, the anchor for its snackbars,
 * and unbind nulls it again; calling unbind twice throws.
 */
package com.template.aveeplayerstemplates;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Fails with an error naming the field if the layout lacks a RelativeLayout with this id.
        target.mASplashRlMainView = Utils.findRequiredViewAsType(source, R.id.aSplash_rlMainView, "field 'mASplashRlMainView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mASplashRlMainView = null;
    }
}
