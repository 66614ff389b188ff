/*
 * A LinearLayoutManager whose only change is to answer false to supportsPredictiveItemAnimations;
 * the constructor passes its arguments straight to the superclass.
 */
package com.template.aveeplayerstemplates.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that turns off predictive item animations, which fail when a list is
 * cleared and refilled while it is laid out.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
