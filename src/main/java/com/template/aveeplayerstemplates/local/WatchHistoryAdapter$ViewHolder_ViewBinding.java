/*
 * Binds and releases the six views of one watched-video row held by
 * WatchHistoryAdapter.ViewHolder. It uses the same find-then-clear pattern as the activity's
 * binding.
 */
package com.template.aveeplayerstemplates.local;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;

public class WatchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WatchHistoryAdapter.ViewHolder target;

    /**
     * The row layout must contain each id with the stated view type; otherwise the lookup throws
     * an exception naming the missing field. Binding happens once per holder, so a recycled row
     * keeps these references.
     */
    public WatchHistoryAdapter$ViewHolder_ViewBinding(WatchHistoryAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mIVideoIvThumbVideo = Utils.findRequiredViewAsType(source, R.id.iVideo_ivThumbVideo, "field 'mIVideoIvThumbVideo'", ImageView.class);
        target.mIVideoLblVideoOfTheDay = Utils.findRequiredViewAsType(source, R.id.iVideo_lblVideoOfTheDay, "field 'mIVideoLblVideoOfTheDay'", TextView.class);
        target.mIVideoFlVideoThumbImgHolder = Utils.findRequiredViewAsType(source, R.id.iVideo_flVideoThumbImgHolder, "field 'mIVideoFlVideoThumbImgHolder'", FrameLayout.class);
        target.mIVideoTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtVideoTitle, "field 'mIVideoTxtVideoTitle'", TextView.class);
        target.mIVideoTxtCategoryAndViewCount = Utils.findRequiredViewAsType(source, R.id.iVideo_txtCategoryAndViewCount, "field 'mIVideoTxtCategoryAndViewCount'", TextView.class);
        target.mIVideoTxtLanguageTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtLanguageTitle, "field 'mIVideoTxtLanguageTitle'", TextView.class);

    }

    @Override
    public void unbind() {
        // Calling unbind twice throws IllegalStateException, because the first call clears target.
        WatchHistoryAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The holder's view fields are set to null so it no longer refers to its row views.
        target.mIVideoIvThumbVideo = null;
        target.mIVideoLblVideoOfTheDay = null;
        target.mIVideoFlVideoThumbImgHolder = null;
        target.mIVideoTxtVideoTitle = null;
        target.mIVideoTxtCategoryAndViewCount = null;
        target.mIVideoTxtLanguageTitle = null;

    }
}
