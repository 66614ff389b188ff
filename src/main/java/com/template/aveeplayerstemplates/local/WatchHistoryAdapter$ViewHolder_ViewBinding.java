package com.template.aveeplayerstemplates.local;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;

/**
 * Assigns the row's view fields from an inflated item layout. Each lookup fails with an error
 * naming the field when its view is missing or has another type.
 */
public class WatchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WatchHistoryAdapter.ViewHolder target;

    public WatchHistoryAdapter$ViewHolder_ViewBinding(WatchHistoryAdapter.ViewHolder paramViewHolder, View paramView) {
        this.target = paramViewHolder;
        paramViewHolder.mIVideoIvThumbVideo = Utils.findRequiredViewAsType(paramView, R.id.iVideo_ivThumbVideo, "field 'mIVideoIvThumbVideo'", ImageView.class);
        paramViewHolder.mIVideoLblVideoOfTheDay = Utils.findRequiredViewAsType(paramView, R.id.iVideo_lblVideoOfTheDay, "field 'mIVideoLblVideoOfTheDay'", TextView.class);
        paramViewHolder.mIVideoFlVideoThumbImgHolder = Utils.findRequiredViewAsType(paramView, R.id.iVideo_flVideoThumbImgHolder, "field 'mIVideoFlVideoThumbImgHolder'", FrameLayout.class);
        paramViewHolder.mIVideoTxtVideoTitle = Utils.findRequiredViewAsType(paramView, R.id.iVideo_txtVideoTitle, "field 'mIVideoTxtVideoTitle'", TextView.class);
        paramViewHolder.mIVideoTxtCategoryAndViewCount = Utils.findRequiredViewAsType(paramView, R.id.iVideo_txtCategoryAndViewCount, "field 'mIVideoTxtCategoryAndViewCount'", TextView.class);
        paramViewHolder.mIVideoTxtLanguageTitle = Utils.findRequiredViewAsType(paramView, R.id.iVideo_txtLanguageTitle, "field 'mIVideoTxtLanguageTitle'", TextView.class);

    }

    /**
     * Releases the row's views. A second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        WatchHistoryAdapter.ViewHolder localViewHolder = this.target;
        if (localViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated call is caught by the null check
        // above.
        this.target = null;
        localViewHolder.mIVideoIvThumbVideo = null;
        localViewHolder.mIVideoLblVideoOfTheDay = null;
        localViewHolder.mIVideoFlVideoThumbImgHolder = null;
        localViewHolder.mIVideoTxtVideoTitle = null;
        localViewHolder.mIVideoTxtCategoryAndViewCount = null;
        localViewHolder.mIVideoTxtLanguageTitle = null;

    }
}
