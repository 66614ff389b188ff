/*
 * Fills the eight view fields of a SearchVideoAdapter row holder from the row's item view:
 * thumbnail, labels, texts and ad containers. On unbind it sets them all back to null. Each lookup
 * throws if its id is missing under source or the view has another type, so the row layout must
 * contain all eight. A second unbind throws IllegalStateException, because the first one clears
 * the target reference.
 */
package com.template.aveeplayerstemplates.search.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;

public class SearchVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a repeated call.
     */
    private SearchVideoAdapter.ViewHolder target;

    public SearchVideoAdapter$ViewHolder_ViewBinding(SearchVideoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIVideoIvThumbVideo = Utils.findRequiredViewAsType(source, R.id.iVideo_ivThumbVideo, "field 'mIVideoIvThumbVideo'", ImageView.class);
        target.mIVideoLblVideoOfTheDay = Utils.findRequiredViewAsType(source, R.id.iVideo_lblVideoOfTheDay, "field 'mIVideoLblVideoOfTheDay'", TextView.class);
        target.mIVideoFlVideoThumbImgHolder = Utils.findRequiredViewAsType(source, R.id.iVideo_flVideoThumbImgHolder, "field 'mIVideoFlVideoThumbImgHolder'", FrameLayout.class);
        target.mIVideoTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtVideoTitle, "field 'mIVideoTxtVideoTitle'", TextView.class);
        target.mIVideoTxtCategoryAndViewCount = Utils.findRequiredViewAsType(source, R.id.iVideo_txtCategoryAndViewCount, "field 'mIVideoTxtCategoryAndViewCount'", TextView.class);
        target.mIVideoTxtLanguageTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtLanguageTitle, "field 'mIVideoTxtLanguageTitle'", TextView.class);
        // The outer ad card, whose visibility the adapter toggles. The next field is the container
        // the ad view is added into.
        target.mAdCardView = Utils.findRequiredViewAsType(source, R.id.ad_card_view, "field 'mAdCardView'", LinearLayout.class);
        target.mAdMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'mAdMobView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchVideoAdapter.ViewHolder target = this.target;
        // All eight fields are set to null together, so the holder keeps no view references after
        // unbinding.
        if (target != null) {
            this.target = null;
            target.mIVideoIvThumbVideo = null;
            target.mIVideoLblVideoOfTheDay = null;
            target.mIVideoFlVideoThumbImgHolder = null;
            target.mIVideoTxtVideoTitle = null;
            target.mIVideoTxtCategoryAndViewCount = null;
            target.mIVideoTxtLanguageTitle = null;
            target.mAdCardView = null;
            target.mAdMobView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
