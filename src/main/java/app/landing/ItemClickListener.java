package app.landing;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.reading.ui.Reading;

import com.smart.wise.readings.FavoriteReadingAdapter;
import com.smart.wise.readings.FavoritesActivity;

/**
 * Handles clicks for two unrelated rows, choosing by type how to cast owner and payload: a landing
 * adapter and its ItemInfo, or a favorites adapter and its Reading. The first starts the item's
 * activity; the second deletes the reading from favorites and refreshes the list.
 */
public final class ItemClickListener implements View.OnClickListener {

    // 0: open a landing page item; otherwise: remove a reading from favorites
    public final int type;

    /**
     * A LandingPageAdapter for type 0 and a FavoriteReadingAdapter otherwise; a mismatch throws
     * ClassCastException on click.
     */
    public final Object owner;

    public final Object payload;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                final LandingPageAdapter adapter = (LandingPageAdapter) owner;
                final ItemInfo item = (ItemInfo) payload;
                try {
                    // Items without a target activity get a toast instead of a launch.
                    if (item.activity != null) {
                        Intent intent = new Intent(adapter.context, item.activity);
                        adapter.context.startActivity(intent);
                    } else {
                        Toast.makeText(adapter.context, "Activity not set for this item.", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Launch failures, such as an activity missing from the manifest, are logged
                    // and shown as a toast rather than crashing.
                    Log.e("LandingPageAdapter", "Error starting activity: " + e.getMessage());
                    Toast.makeText(adapter.context, "Error opening this section.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                FavoriteReadingAdapter adapter2 = (FavoriteReadingAdapter) owner;
                final Reading reading = (Reading) payload;
                FavoriteReadingAdapter.FavoriteListener favoriteListener = adapter2.listener;
                int readingId = reading.id;
                // The adapter's listener must be the FavoritesActivity, since its database helper
                // and reload are used directly.
                FavoritesActivity favoritesActivity = (FavoritesActivity) favoriteListener;
                boolean removed = favoritesActivity.dbHelper.removeFavorite(readingId);
                // The list reloads whether or not the removal succeeded; the toast reports which.
                favoritesActivity.loadFavorites();
                Toast.makeText(favoritesActivity, removed ? "Removed from favorites" : "Error removing favorite", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public ItemClickListener(Object owner, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }
}
