/*
 * An AppCompatEditText with no added behaviour. It has only the inflation constructor, so it is
 * made from layouts only.
 */
package com.template.aveeplayerstemplates.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search box's text field.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
