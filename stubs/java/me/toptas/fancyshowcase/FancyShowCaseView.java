// Stand-in for the FancyShowCaseView showcase-guide library (not served here), under its own names: one
// step of the guide, an overlay in the given colour that outlines the target view and shows the
// title under it; a tap closes it.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Here the target is only ringed with a white outline over a dimmed screen, while
 * FancyShowCaseView itself cuts a clear hole around it.
 */
public class FancyShowCaseView {
    private final Activity activity;
    private final String title;
    private final int color;
    private final int radius;
    private final FocusShape shape;
    private final View target;
    private FrameLayout overlay;

    FancyShowCaseView(Builder builder) {
        activity = builder.activity;
        title = builder.title;
        color = builder.color;
        radius = builder.radius;
        shape = builder.shape;
        target = builder.target;
    }

    /** Shows the step over the activity's content; {@code onClosed} runs once it is tapped away. */
    void show(final Runnable onClosed) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        // The given colour's alpha is always replaced by 200 here, while the library draws the
        // colour as it is set.
        overlay.setBackgroundColor(Color.argb(200, Color.red(color), Color.green(color), Color.blue(color)));
        int[] contentAt = new int[2];
        int[] targetAt = new int[2];
        content.getLocationInWindow(contentAt);
        // A step built without focusOn throws here, while the library can show a step that has no
        // target.
        target.getLocationInWindow(targetAt);
        int left = targetAt[0] - contentAt[0];
        int top = targetAt[1] - contentAt[1];

        View highlight = new View(activity);
        GradientDrawable outline = new GradientDrawable();
        outline.setShape(shape == FocusShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        outline.setCornerRadius(radius);
        outline.setStroke(4, Color.WHITE);
        highlight.setBackground(outline);
        FrameLayout.LayoutParams highlightParams = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
        highlightParams.leftMargin = left;
        highlightParams.topMargin = top;
        overlay.addView(highlight, highlightParams);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = Math.max(left, 16);
        titleParams.topMargin = top + target.getHeight() + 16;
        overlay.addView(titleView, titleParams);

        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content.removeView(overlay);
                onClosed.run();
            }
        });
        content.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds a step: {@code title}, {@code backgroundColor}, {@code roundRectRadius}, {@code focusShape}, {@code focusOn}, then {@code build()}. */
    public static class Builder {
        private final Activity activity;
        private String title;
        private int color = Color.BLACK;
        private int radius;
        private FocusShape shape = FocusShape.CIRCLE;
        private View target;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.color = color;
            return this;
        }

        public Builder roundRectRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            this.shape = shape;
            return this;
        }

        public Builder focusOn(View target) {
            this.target = target;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
