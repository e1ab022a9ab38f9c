/*
 * Lists the readings the user has marked as favourites. onCreate opens the reading database and
 * hands one shared list to a FavoriteReadingAdapter, with this activity as its listener.
 * loadFavorites then reads every id from the favorites table, looks up each Reading with
 * getReadingByDay, refills the shared list, and tells the adapter to redraw. The database, the
 * list and the adapter must all exist before loadFavorites runs.
 */
package com.smart.wise.readings;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.reading.ui.Reading;
import app.reading.ui.ReadingDatabase;

import com.smart.wise.R;

import java.util.ArrayList;

public class FavoritesActivity extends AppCompatActivity implements FavoriteReadingAdapter.FavoriteListener {

    public RecyclerView recyclerView;
    public FavoriteReadingAdapter adapter;
    /**
     * This same list instance is held by the adapter, so loadFavorites changes it in place and
     * must not replace it.
     */
    public ArrayList<Reading> favoriteReadings;
    public ReadingDatabase dbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        // Set up the toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Favorites");
        }

        dbHelper = new ReadingDatabase(this);
        recyclerView = findViewById(R.id.recycler_view_favorites);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Initialize favorite reading list and adapter
        favoriteReadings = new ArrayList<>();
        // The adapter is created before loadFavorites, because loadFavorites calls
        // notifyDataSetChanged on it.
        adapter = new FavoriteReadingAdapter(this, favoriteReadings, this);
        recyclerView.setAdapter(adapter);

        // Load readings from database
        loadFavorites();

        // Set Up Toolbar ActionBar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Favorite Readings");
            getSupportActionBar().setHomeAsUpIndicator(null);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Loads the favorite readings from the database and populates the adapter.
     */
    public final void loadFavorites() {

        // Clearing first lets this method be called again without duplicating rows.
        favoriteReadings.clear();

        SQLiteDatabase db = dbHelper.openDatabase();
        Cursor cursor = db.rawQuery("SELECT id FROM favorites", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                // Each stored id is used as a day number. Ids with no matching reading return null
                // and are left out of the list.
                Reading reading = dbHelper.getReadingByDay(id);
                if (reading != null) {
                    favoriteReadings.add(reading);
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed after the loop, including when the query returned no rows.
        if (cursor != null) {
            cursor.close();
        }

        // Notify adapter to refresh the list view.
        adapter.notifyDataSetChanged();
    }

}
