package com.smart.wise.readings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reading.ui.Reading;

import com.smart.wise.R;

import app.rating.FavoriteReadingClickListener;

import java.util.List;

import app.landing.ItemClickListener;

/**
 * Binds favorited readings to rows with a title and a remove button; the list is held by
 * reference, so changes made elsewhere show only after the adapter is notified.
 */
public final class FavoriteReadingAdapter extends RecyclerView.Adapter<FavoriteReadingAdapter.FavoriteViewHolder> {

    public final Context context;
    public final List<Reading> items;
    public final FavoriteListener listener;

    /**
     * Interface for handling actions from the FavoriteReadingAdapter.
     */
    public interface FavoriteListener {
    }

    /**
     * Constructor for FavoriteReadingAdapter.
     * @param context The context.
     * @param items The list of favorited Reading objects.
     * @param listener The listener for the adapter's actions.
     */
    public FavoriteReadingAdapter(Context context, List<Reading> items, FavoriteListener listener) {
        this.context = context;
        // The caller's list is kept, not copied; getItemCount and binding read it directly.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the new layout for favorited readings
        View v = LayoutInflater.from(context).inflate(R.layout.item_favorite_reading, parent, false);
        return new FavoriteViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(FavoriteViewHolder holder, int position) {
        // Position must be within items; there is no bounds check here, unlike ReflectionAdapter.
        Reading item = items.get(position);
        holder.titleText.setText(item.getTitle());

        // Set a listener for when a favorited reading item is clicked
        holder.itemView.setOnClickListener(new FavoriteReadingClickListener(this, item, 1));

        // Set a listener for the remove from favorites button
        holder.removeButton.setOnClickListener(new ItemClickListener(this, item, 1));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder class for individual favorited reading items.
     * Holds references to the UI components for a single item.
     */
    public static final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public Button removeButton; // Button to remove from favorites

        /**
         * Constructor for FavoriteViewHolder.
         * @param view The root view of the item layout.
         */
        public FavoriteViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.favorite_reading_title);
            removeButton = view.findViewById(R.id.btn_remove_from_favorites); // Get the remove button
        }
    }
}
