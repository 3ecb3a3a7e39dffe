/*
 * Adapter observer that smoothly scrolls a RecyclerView to one fixed position when a changed or
 * inserted range starts exactly there. It does this only if no refresh layout was given or that
 * layout is currently refreshing.
 */
package de.syvino.app.ui.common;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Scrolls upon position changes to a certain position
 */
public final class ScrollOnChangeObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Adapter index that is both the trigger position and the scroll target.
     */
    private final int position;

    private final RecyclerView recyclerView;

    /**
     * May be null, in which case every matching change scrolls.
     */
    private final SwipeRefreshLayout refreshLayout;

    public ScrollOnChangeObserver(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, int position) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.position = position;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // A range that starts elsewhere is ignored even if it covers the position: with position
        // 0, a change at 0 for 5 items scrolls, but one starting at 2 does not.
        if (positionStart == position && (refreshLayout == null || refreshLayout.isRefreshing())) {
            // Scroll to position
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Same check as for changed ranges: with position 0, items inserted at 0 while refreshing
        // scroll the list back to the top.
        if (positionStart == position && (refreshLayout == null || refreshLayout.isRefreshing())) {
            // Scroll to position
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
