/*
 * Fills ImageAdapter.ViewHolder's five image fields from one row view when the holder calls
 * ButterKnife.bind, and clears them again on unbind. No click listeners are set here, because the
 * adapter attaches them itself each time a row is bound.
 */
package com.template.aveeplayerstemplates.status;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;

public class ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImageAdapter.ViewHolder holder;

    public ImageAdapter$ViewHolder_ViewBinding(ImageAdapter.ViewHolder holder, View view) {
        this.holder = holder;

        // Each lookup throws IllegalStateException if the row layout lacks the id or the view
        // found is not an ImageView.
        holder.mIStatusIvLogo = Utils.findRequiredViewAsType(view, R.id.iStatus_ivLogo, "field 'mIStatusIvLogo'", ImageView.class);
        holder.mIStatusIvShare = Utils.findRequiredViewAsType(view, R.id.iStatus_ivShare, "field 'mIStatusIvShare'", ImageView.class);
        holder.mIStatusIvWhatsapp = Utils.findRequiredViewAsType(view, R.id.iStatus_ivWhatsapp, "field 'mIStatusIvWhatsapp'", ImageView.class);
        holder.mIStatusIvSave = Utils.findRequiredViewAsType(view, R.id.iStatus_ivSave, "field 'mIStatusIvSave'", ImageView.class);
        holder.mIStatusIvPlay = Utils.findRequiredViewAsType(view, R.id.iStatus_ivPlay, "field 'mIStatusIvPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageAdapter.ViewHolder holder = this.holder;
        // A second unbind throws here, because the first call set holder to null.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.mIStatusIvLogo = null;
        holder.mIStatusIvShare = null;
        holder.mIStatusIvWhatsapp = null;
        holder.mIStatusIvSave = null;
        holder.mIStatusIvPlay = null;
    }
}
