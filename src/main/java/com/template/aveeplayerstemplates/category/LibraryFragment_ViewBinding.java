/*
 * Sets debouncing click listeners on the watch-history and download labels. Both call
 * LibraryFragment.onViewClicked with the clicked view, so the fragment can switch on its id. No
 * fragment fields are set. unbind removes both listeners and may run only once.
 */
package com.template.aveeplayerstemplates.category;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;

public class LibraryFragment_ViewBinding implements Unbinder {
    private LibraryFragment target;

    /**
     * Both label views are kept only so unbind can remove their listeners.
     */
    private View watchHistoryView;
    private View downloadView;

    public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
        this.target = target;
        View view;

        // findRequiredView fails at bind time if the layout lacks this id, with the description
        // string in the error.
        view = Utils.findRequiredView(source, R.id.fLibrary_lblWatchHistory, "method 'onViewClicked'");
        watchHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fLibrary_lblDownload, "method 'onViewClicked'");
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        watchHistoryView.setOnClickListener(null);
        watchHistoryView = null;

        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
