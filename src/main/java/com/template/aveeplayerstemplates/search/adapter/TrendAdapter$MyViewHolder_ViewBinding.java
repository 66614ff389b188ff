/*
 * Fills the title TextView of a TrendAdapter row holder from its item view and sets it back to
 * null on unbind; a second unbind throws IllegalStateException.
 */
package com.template.aveeplayerstemplates.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;

public class TrendAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TrendAdapter.MyViewHolder target;

    public TrendAdapter$MyViewHolder_ViewBinding(TrendAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Throws if source has no view with this id, or if that view is not a TextView.
        target.mSearchTxtSearchName = Utils.findRequiredViewAsType(source, R.id.search_txtSearchName, "field 'mSearchTxtSearchName'", TextView.class);
    }

    @Override
    public void unbind() {
        TrendAdapter.MyViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mSearchTxtSearchName = null;
            return;
        }
        // Reached only when an earlier unbind has already cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
