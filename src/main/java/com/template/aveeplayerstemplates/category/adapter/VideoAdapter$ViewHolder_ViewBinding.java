/*
 * Wires the nine views of a video row, including the two ad containers, to VideoAdapter.ViewHolder
 * fields by resource id, and releases them on unbind. Each lookup is required and typed, so the
 * row layout must contain every one of these ids. Each id must also hold a view of the matching
 * class, or constructing the binding throws.
 */
package com.template.aveeplayerstemplates.category.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIVideoIvThumbVideo = Utils.findRequiredViewAsType(source, R.id.iVideo_ivThumbVideo, "field 'mIVideoIvThumbVideo'", ImageView.class);
    target.mIVideoLblVideoOfTheDay = Utils.findRequiredViewAsType(source, R.id.iVideo_lblVideoOfTheDay, "field 'mIVideoLblVideoOfTheDay'", TextView.class);
    target.mIVideoFlVideoThumbImgHolder = Utils.findRequiredViewAsType(source, R.id.iVideo_flVideoThumbImgHolder, "field 'mIVideoFlVideoThumbImgHolder'", FrameLayout.class);
    target.mFrameViewClicked = Utils.findRequiredViewAsType(source, R.id.iVideo_flItemClicked, "field 'mFrameViewClicked'", FrameLayout.class);
    target.mIVideoTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtVideoTitle, "field 'mIVideoTxtVideoTitle'", TextView.class);
    target.mIVideoTxtCategoryAndViewCount = Utils.findRequiredViewAsType(source, R.id.iVideo_txtCategoryAndViewCount, "field 'mIVideoTxtCategoryAndViewCount'", TextView.class);
    target.mIVideoTxtLanguageTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtLanguageTitle, "field 'mIVideoTxtLanguageTitle'", TextView.class);
    // VideoAdapter toggles the visibility of mAdCardView for each row, while mAdMobView is the
    // RelativeLayout that the ad view is added into; both casts must match the layout's elements.
    target.mAdCardView = Utils.findRequiredViewAsType(source, R.id.ad_card_view, "field 'mAdCardView'", LinearLayout.class);
    target.mAdMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'mAdMobView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVideoIvThumbVideo = null;
    target.mIVideoLblVideoOfTheDay = null;
    target.mIVideoFlVideoThumbImgHolder = null;
    target.mFrameViewClicked = null;
    target.mIVideoTxtVideoTitle = null;
    target.mIVideoTxtCategoryAndViewCount = null;
    target.mIVideoTxtLanguageTitle = null;
    target.mAdCardView = null;
    target.mAdMobView = null;
  }
}
