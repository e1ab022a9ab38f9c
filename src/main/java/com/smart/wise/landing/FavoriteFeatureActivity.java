/*
 * Lists the user's favourite features. It takes the full landing catalogue, reads the saved
 * favourite state for each item from a FavoritesStore, collects the marked items and shows them in
 * a vertical list. The adapter's callback keeps that list in step with later toggles.
 */
package com.smart.wise.landing;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.R;

import java.util.ArrayList;

import app.landing.CategoryItem;
import app.landing.FavoritesStore;

public class FavoriteFeatureActivity extends AppCompatActivity {

    public RecyclerView favoritesRecyclerView;
    public FeatureAdapter favoritesAdapter;
    public ArrayList favorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_feature);

        favoritesRecyclerView = findViewById(R.id.favoritesRecyclerView);
        favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Every card of the landing catalogue; the store marks the saved favourites among them.
        ArrayList<CategoryItem> allItems = LandingBibleMainActivity.allItems();
        FavoritesStore favoritesStore = new FavoritesStore(this, allItems);

        // Apply stored favorite states
        for (CategoryItem item : allItems) {
            // Items with no entry in the store's index end up not favourite.
            CategoryItem storedItem = favoritesStore.index.get(item.id);
            item.favorite = storedItem != null && storedItem.favorite;
        }

        // Filter favorites
        favorites = new ArrayList();
        // Iterates the store's index, not allItems, so the objects listed and their order come
        // from that index.
        for (CategoryItem item : favoritesStore.index.values()) {
            if (item.favorite) {
                favorites.add(item);
            }
        }

        // Handle empty favorites list
        if (favorites.isEmpty()) {
            Toast.makeText(this, "No favorites added yet.", Toast.LENGTH_SHORT).show();
        }

        favoritesAdapter = new FeatureAdapter(this, favorites, (item, isFavorite) -> {
            if (!isFavorite) {
                // Unfavouriting removes the card from this screen at once; the contains check
                // keeps a re-favourited item from appearing twice.
                favorites.remove(item);
            } else if (!favorites.contains(item)) {
                favorites.add(item);
            }
            // A full refresh, since the position of the changed item is not tracked here.
            favoritesAdapter.notifyDataSetChanged();
        });

        favoritesRecyclerView.setAdapter(favoritesAdapter);
    }
}
