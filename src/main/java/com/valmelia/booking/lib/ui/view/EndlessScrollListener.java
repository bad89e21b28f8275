/*
 * Drives paging from scroll callbacks: each one compares the layout manager's item count with the
 * count recorded at the last request, and calls onLoadMore once the last visible row is within two
 * of the end.
 */
package com.valmelia.booking.lib.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for each page (1, 2, ...) once: the next waits until the list has grown; a list that shrank starts over. */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 2;

    private final LinearLayoutManager layoutManager;
    private int requestedAtCount = -1;
    private int page;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount < requestedAtCount) {
            requestedAtCount = -1;
            page = 0;
        }
        // With 20 items, a request fires once position 17 is visible (17 + 2 >= 19). With 0 items,
        // the -1 start lets page 1 go at once, because no visible row gives position -1 and -1 + 2
        // >= -1.
        if (itemCount > requestedAtCount
                && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= itemCount - 1) {
            requestedAtCount = itemCount;
            onLoadMore(++page);
        }
    }
}
