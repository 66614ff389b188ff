/*
 * Reserves room below each row in getItemOffsets and paints the drawable into that room in onDraw.
 * Both use the drawable's intrinsic height, so the line exactly fills the gap.
 */
package com.template.aveeplayerstemplates.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a line under every row of a list.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public SimpleDividerDecoration(Context context, int dividerRes) {
        // The drawable is loaded once and reused for every row on every draw.
        divider = ContextCompat.getDrawable(context, dividerRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's width inside its padding, not the child's own width.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawing starts at the child's bottom edge, which is where the reserved offset
            // begins. onDraw paints beneath the rows, so a row that overlaps the gap covers the
            // line.
            int top = child.getBottom();
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
