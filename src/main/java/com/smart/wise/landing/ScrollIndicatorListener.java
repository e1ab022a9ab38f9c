/*
 * Keeps a category row's scroll hint in step with its horizontal list by asking the owning
 * CategoryAdapter to recheck visibility for the held row and layout manager.
 */
package com.smart.wise.landing;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Handles scroll events and updates the indicator's visibility.
 */
public final class ScrollIndicatorListener extends RecyclerView.OnScrollListener {

    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;
    public final LinearLayoutManager layoutManager;

    public ScrollIndicatorListener(
            CategoryAdapter adapter,
            CategoryAdapter.CategoryViewHolder holder,
            LinearLayoutManager layoutManager
    ) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // A final check once scrolling settles, after any fling has ended.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.updateScrollIndicator(holder, layoutManager);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Runs on every scroll step; RecyclerView also calls it with dx and dy of 0 when the
        // visible range changes after a layout.
        adapter.updateScrollIndicator(holder, layoutManager);
    }
}
