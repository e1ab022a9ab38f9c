/*
 * Binds the landing screen's categories. Each row holds a title and a horizontal list of feature
 * cards built by its own FeatureAdapter. Favourite toggles from the inner adapters go through a
 * FavoriteToggleForwarder built on this adapter. Every bind attaches a fresh layout manager and a
 * ScrollIndicatorListener. Both that listener and a check posted after layout call
 * updateScrollIndicator, which shows the animated hint only while the last card is not fully
 * visible.
 */
package com.smart.wise.landing;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import java.util.List;

import app.landing.LandingSection;
import app.landing.FavoriteToggleForwarder;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<LandingSection> categories;
    public FeatureAdapter.FeatureToggleListener listener;

    public CategoryAdapter(Context context, List<LandingSection> categories, FeatureAdapter.FeatureToggleListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View v = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // A recycled holder gets a new adapter, layout manager and scroll listener on every bind;
        // the listener of its earlier bind is removed first.
        LandingSection section = categories.get(position);

        categoryViewHolder.titleView.setText(section.title);
        categoryViewHolder.featuresRecyclerView.setVisibility(View.VISIBLE);

        // Setup features RecyclerView
        FeatureAdapter adapter = new FeatureAdapter(context, section.items, new FavoriteToggleForwarder(this));

        categoryViewHolder.featuresRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryViewHolder.featuresRecyclerView.setLayoutManager(layoutManager);

        ((AnimationDrawable) categoryViewHolder.scrollIndicator.getDrawable()).start();
        // Hidden until the posted check below measures the new layout, so a recycled row does not
        // keep the previous row's indicator state.
        categoryViewHolder.scrollIndicatorContainer.setVisibility(View.GONE);

        // Listen for scroll events
        categoryViewHolder.featuresRecyclerView.clearOnScrollListeners();
        categoryViewHolder.featuresRecyclerView.addOnScrollListener(
                new ScrollIndicatorListener(
                        CategoryAdapter.this,
                        categoryViewHolder,
                        layoutManager
                )
        );

        // Run a layout-aware scroll check after data is bound
        categoryViewHolder.featuresRecyclerView.post(() ->
                updateScrollIndicator(categoryViewHolder, layoutManager));
    }

    /**
     * Updates visibility of the scroll indicator based on whether
     * the last feature item is fully visible.
     */
    public void updateScrollIndicator(CategoryViewHolder holder, LinearLayoutManager layoutManager) {
        int totalItems = layoutManager.getItemCount();
        int lastVisibleIndex = layoutManager.findLastCompletelyVisibleItemPosition();

        // With 5 cards and index 4 fully visible, 4 >= 4 hides the hint; if index 2 is the last
        // fully visible, the hint shows. With no cards both sides hold and it hides. When no card
        // is fully visible the position is -1 (RecyclerView.NO_POSITION), so with 3 cards the hint
        // shows.
        if (lastVisibleIndex >= totalItems - 1 || totalItems <= 0) {
            holder.scrollIndicatorContainer.setVisibility(View.GONE);
        } else {
            holder.scrollIndicatorContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per section; categories must not be null.
        return categories.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView featuresRecyclerView;
        public ImageView scrollIndicator;
        public FrameLayout scrollIndicatorContainer;

        public CategoryViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.categoryTitle);
            featuresRecyclerView = v.findViewById(R.id.featuresRecyclerView);
            scrollIndicator = v.findViewById(R.id.scroll_indicator);
            scrollIndicatorContainer = v.findViewById(R.id.scroll_indicator_container);
        }
    }
}
