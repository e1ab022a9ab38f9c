/*
 * Binds feature cards from a list of CategoryItem. Each card shows an icon, title, subtitle and a
 * heart button drawn filled or outlined from the item's favorite flag. Card taps and heart taps
 * are handed to listener objects that receive this adapter and the item, and callers learn of
 * favourite changes through FeatureToggleListener. Each instance builds its own FavoritesStore
 * over the list it was given.
 */
package com.smart.wise.landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import java.util.List;

import app.bible.ui.MultiActionClickListener;

import app.bible.ui2.ColorSwatchListener;

import app.landing.CategoryItem;
import app.landing.FavoritesStore;

public final class FeatureAdapter extends RecyclerView.Adapter {

    /**
     * Receives the item and its new favourite state; FavoriteFeatureActivity uses it to add the
     * item to or remove it from its list.
     */
    public interface FeatureToggleListener {
        void onFavoriteToggled(CategoryItem item, boolean isFavorite);
    }

    public Context context;
    public List<CategoryItem> features;
    public FeatureToggleListener listener;
    public FavoritesStore favoritesStore;

    public FeatureAdapter(Context context, List<CategoryItem> features, FeatureToggleListener listener) {
        this.context = context;
        this.features = features;
        this.listener = listener;
        // Built over the same list this adapter shows.
        this.favoritesStore = new FavoritesStore(context, features);
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.feature_item, parent, false);
        return new FeatureViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
        CategoryItem item = features.get(position);

        featureViewHolder.iconView.setImageResource(item.iconResId);
        featureViewHolder.titleView.setText(item.title);
        featureViewHolder.subtitleView.setText(item.subtitle);

        // Chosen from item.favorite on every bind, so the icon follows the flag whenever the card
        // is rebound.
        featureViewHolder.favoriteButton.setImageResource(
                item.favorite ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_border
        );

        // Handle click action
        featureViewHolder.itemView.setOnClickListener(new MultiActionClickListener(this, item, 4));

        // Handle favorite button click
        featureViewHolder.favoriteButton.setOnClickListener(new ColorSwatchListener(this, item, featureViewHolder, 1));
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    public static final class FeatureViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public ImageButton favoriteButton;

        public FeatureViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.featureIcon);
            titleView = v.findViewById(R.id.featureTitle);
            subtitleView = v.findViewById(R.id.featureSubtitle);
            favoriteButton = v.findViewById(R.id.favoriteButton);
        }
    }
}
