/*
 * Inflates its own layout into itself and keeps the four child views, which callers change through
 * setters instead of reaching them directly. A click on the retry button goes to the listener set
 * last, if there is one.
 */
package com.template.aveeplayerstemplates.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.template.aveeplayerstemplates.R;

/**
 * Shown in place of a list that could not be filled: an image, a title, a subtitle and a retry
 * button that tells its listener.
 */
public class ErrorView extends LinearLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final Button retryButton;
    private OnRetryListener retryListener;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views inside this LinearLayout, so the findViewById
        // calls below search that inflated content.
        LayoutInflater.from(context).inflate(R.layout.view_error, this, true);
        image = findViewById(R.id.error_image);
        title = findViewById(R.id.error_title);
        subtitle = findViewById(R.id.error_subtitle);
        retryButton = findViewById(R.id.error_retry);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before any listener is set are ignored.
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    /**
     * Setting an image also makes it visible again, undoing an earlier setImageVisibility(GONE)
     * such as the one TabImages.showEmpty makes.
     */
    public void setImage(@DrawableRes int imageRes) {
        image.setImageResource(imageRes);
        image.setVisibility(VISIBLE);
    }

    public void setImageVisibility(int visibility) {
        image.setVisibility(visibility);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitle(@StringRes int textRes) {
        title.setText(textRes);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setRetryButtonText(@StringRes int textRes) {
        retryButton.setText(textRes);
    }

    public void showRetryButton(boolean show) {
        // GONE takes the button out of the layout, so the texts close up instead of leaving its
        // space empty.
        retryButton.setVisibility(show ? VISIBLE : GONE);
    }
}
