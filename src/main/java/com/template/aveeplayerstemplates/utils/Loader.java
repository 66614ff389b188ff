/*
 * A ProgressBar set to indeterminate in its constructor, so it spins without progress values. Its
 * only constructor takes layout attributes.
 */
package com.template.aveeplayerstemplates.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The full-screen busy indicator shown while a request runs.
 */
public class Loader extends ProgressBar {

    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
