/*
 * Binds SearchVideoActivity's view fields to the views in its layout, wires the back icon, and
 * releases both again in unbind. The constructor looks up each id in source and stores the cast
 * view in the matching activity field; a missing id or a wrong type makes the lookup throw. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.template.aveeplayerstemplates.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.widget.CustomEditText;

public class SearchVideoActivity_ViewBinding implements Unbinder {
    private SearchVideoActivity target;

    /**
     * Kept so unbind can remove the back icon's click listener.
     */
    private View backView;

    public SearchVideoActivity_ViewBinding(SearchVideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.aSearch_ivBack, "field 'mASearchIvBack' and method 'backClick'");
        target.mASearchIvBack = Utils.castView(view, R.id.aSearch_ivBack, "field 'mASearchIvBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops clicks that come too soon after the previous one, so a
        // quick double tap calls backClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick(p0);
            }
        });
        target.mASearchEdtSearchKeyword = Utils.findRequiredViewAsType(source, R.id.aSearch_edtSearchKeyword, "field 'mASearchEdtSearchKeyword'", CustomEditText.class);
        target.mASearchRvSearchList = Utils.findRequiredViewAsType(source, R.id.aSearch_rvSearchList, "field 'mASearchRvSearchList'", RecyclerView.class);
        target.mASearchRvVideoList = Utils.findRequiredViewAsType(source, R.id.aSearch_rvVideoList, "field 'mASearchRvVideoList'", RecyclerView.class);
        target.mASearchLlSearchView = Utils.findRequiredViewAsType(source, R.id.aSearch_llSearchView, "field 'mASearchLlSearchView'", RelativeLayout.class);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    }

    @Override
    public void unbind() {
        SearchVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the null check above catches a repeated call.
        this.target = null;

        target.mASearchIvBack = null;
        target.mASearchEdtSearchKeyword = null;
        target.mASearchRvSearchList = null;
        target.mASearchRvVideoList = null;
        target.mASearchLlSearchView = null;
        target.mLoader = null;

        // Removes the listener so the view no longer holds a reference to the activity through it.
        backView.setOnClickListener(null);
        backView = null;
    }
}
