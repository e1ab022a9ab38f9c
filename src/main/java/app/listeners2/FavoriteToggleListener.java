/*
 * Keeps each feature's favorite flag in the activity's SharedPreferences as a set of titles under
 * the key "favorites". Each toggle adds or removes one title and writes the whole set back.
 */
package app.listeners2;

import android.util.Log;

import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.landing.FeatureAdapter;
import app.landing.CategoryItem;

import java.util.HashSet;
import java.util.Set;

public final class FavoriteToggleListener implements FeatureAdapter.FeatureToggleListener {
    public final LandingBibleMainActivity activity;

    @Override
    public final void onFavoriteToggled(CategoryItem categoryItem, boolean isFavorite) {
        LandingBibleMainActivity activity = this.activity;
        // Save favorite state to SharedPreferences
        Set<String> favoriteTitles = activity.prefs.getStringSet("favorites", new HashSet<>());
        // The set returned by getStringSet must not be changed in place, so edits go to this copy
        // and the copy is written back.
        Set<String> updatedFavorites = new HashSet<>(favoriteTitles); // Create a copy of the set

        // Use the title as the key
        String title = categoryItem.title;

        // Items are keyed by title alone; adding a title already present or removing an absent one
        // leaves the set unchanged.
        if (isFavorite) {
            updatedFavorites.add(title);
        } else {
            updatedFavorites.remove(title);
        }
        activity.prefs.edit().putStringSet("favorites", updatedFavorites).apply();

        Log.d("LandingMainActivity", "Saved favorite state for " + title + ": " + isFavorite);
    }

    public FavoriteToggleListener(LandingBibleMainActivity activity) {
        this.activity = activity;
    }
}
