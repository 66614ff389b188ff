/*
 * Fills the name TextView of a SearchAdapter row holder from its item view and sets it back to
 * null on unbind; calling unbind twice throws IllegalStateException.
 */
package com.template.aveeplayerstemplates.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;

public class SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SearchAdapter.MyViewHolder target;

    public SearchAdapter$MyViewHolder_ViewBinding(SearchAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Throws if source holds no view with this id, or if that view is not a TextView.
        target.mSearchTxtSearchName = Utils.findRequiredViewAsType(source, R.id.search_txtSearchName, "field 'mSearchTxtSearchName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAdapter.MyViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mSearchTxtSearchName = null;
            return;
        }
        // Reached when an earlier unbind has already cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
