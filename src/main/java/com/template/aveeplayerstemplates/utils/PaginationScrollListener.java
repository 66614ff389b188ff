/*
 * Subclasses supply the paging state and actions through the abstract methods, and onScrolled
 * calls them on every scroll event.
 */
package com.template.aveeplayerstemplates.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to its last row, and shows the scroll-to-top
 * button while the user scrolls up.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // An upward scroll (negative dy) shows the button and a downward one hides it. A dy of 0,
        // as on a layout pass, changes nothing.
        if (dy < 0) {
            showScrollToTop();
        } else if (dy > 0) {
            hideScrollToTop();
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Loads only when no request is running, more pages remain, the adapter holds fewer items
        // than the total, and the last row is visible. With 20 items and a total of 50, showing
        // position 19 triggers a load.
        if (!isLoading() && !isLastPage() && itemCount < getTotalItemCount() && lastVisible >= itemCount - 1) {
            onLoadMore();
        }
    }

    protected abstract void onLoadMore();

    public abstract int getTotalItemCount();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    public abstract void showScrollToTop();

    public abstract void hideScrollToTop();
}
