/*
 * Binds the views of a TrendSearchActivity found under a source view into the activity's fields,
 * wires its back button to backClick, and clears all of it on unbind. The constructor assigns each
 * looked-up view straight into the target's fields, so the activity may use them only after
 * construction and before unbind. The back button is also held here so that unbind can detach its
 * listener.
 */
package com.template.aveeplayerstemplates.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.widget.ErrorView;

public class TrendSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind; a null here marks the bindings as already cleared.
     */
    private TrendSearchActivity target;
    private View backButton;

    public TrendSearchActivity_ViewBinding(final TrendSearchActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and used for both the field and the click listener. If no
        // view has this id, the lookup throws, and its message names both users.
        view = Utils.findRequiredView(source, R.id.aSearch_ivBack, "field 'mASearchIvBack' and method 'backClick'");
        target.mASearchIvBack = Utils.castView(view, R.id.aSearch_ivBack, "field 'mASearchIvBack'", ImageView.class);
        backButton = view;
        // Clicks reach backClick through ButterKnife's debouncing listener, which passes on the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backClick(clicked);
            }
        });
        target.mASearchEdtSearchKeyword = Utils.findRequiredViewAsType(source, R.id.aSearch_edtSearchKeyword, "field 'mASearchEdtSearchKeyword'", EditText.class);
        target.mASearchLblTrending = Utils.findRequiredViewAsType(source, R.id.aSearch_lblTrending, "field 'mASearchLblTrending'", TextView.class);
        target.mASearchRvSearchList = Utils.findRequiredViewAsType(source, R.id.aSearch_rvSearchList, "field 'mASearchRvSearchList'", RecyclerView.class);
        target.mASearchRvTrendList = Utils.findRequiredViewAsType(source, R.id.aSearch_rvTrendList, "field 'mASearchRvTrendList'", RecyclerView.class);
        target.mASearchLlSearchView = Utils.findRequiredViewAsType(source, R.id.aSearch_llSearchView, "field 'mASearchLlSearchView'", RelativeLayout.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    }

    @Override
    public void unbind() {
        TrendSearchActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mASearchIvBack = null;
            target.mASearchEdtSearchKeyword = null;
            target.mASearchLblTrending = null;
            target.mASearchRvSearchList = null;
            target.mASearchRvTrendList = null;
            target.mASearchLlSearchView = null;
            target.mErrorView = null;
            target.mLoader = null;
            // Detaching the listener stops the view from holding the activity through it.
            this.backButton.setOnClickListener(null);
            this.backButton = null;
            return;
        }
        // A second unbind ends here, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
