/*
 * Lists the verses that carry a bookmark, read from the Bible database into Verse objects and
 * shown through HighlightAdapter. onCreate does all the loading, and if nothing is found it hands
 * a message back to whichever activity started it and finishes. Taps on a row go to
 * BookmarkClickListener2. The clear menu item opens a confirmation dialog whose Clear button is a
 * ClearHistoryListener holding this activity, or shows a toast when the list is empty.
 */
package com.smart.wise.bible_njb;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

import java.util.ArrayList;

import app.bible.ui2.BibleDatabaseHelper;
import app.bible.ui2.BookmarkClickListener2;
import app.bible.ui2.CancelListener;
import app.bible.ui2.ClearHistoryListener;
import app.bible.ui2.HighlightAdapter;
import app.bible.ui2.Verse;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HighligthMainActivity extends AppCompatActivity {

    public static final int INITIAL_CODE = 0;
    /**
     * Created in onCreate; the load asks it for a readable database and closes that database in
     * the finally block.
     */
    public BibleDatabaseHelper dbHelper;
    public ListView historyList;
    /**
     * Starts empty and is then replaced by the loaded list before the adapter is built, so the
     * adapter and the clear-menu size check both see that same list.
     */
    public ArrayList<Verse> bookmarks;
    public HighlightAdapter adapter;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highligth_main);
        bookmarks = new ArrayList<>();


        dbHelper = new BibleDatabaseHelper(this);


        // Load every bookmarked row; failures are logged and leave the list empty or partial
        ArrayList<Verse> list = new ArrayList<>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            // Any SQLiteException from opening or querying lands in the catch below, leaving the
            // list as far as it had been filled.
            database = dbHelper.getReadableDatabase();
            if (database == null) {
                Log.e("DatabaseHelperClass", "Failed to get readable database.");
            } else {
                // Only rows whose bookmark column holds a value are read; there is no ORDER BY, so
                // list order is whatever SQLite returns.
                cursor = database.rawQuery("SELECT * FROM texts WHERE bookmark IS NOT NULL", null);
                // moveToFirst returns false on an empty result, which takes the else branch and
                // leaves the list empty.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        Verse verse = new Verse();
                        try {
                            // Columns are read by position, not by name, so these indices depend
                            // on the column order of the texts table; bookName reuses the column 7
                            // value.
                            verse.verseText = cursor.getString(6);
                            verse.chapterName = cursor.getString(7);
                            verse.bookName = verse.chapterName;
                            verse.chapterLabel = cursor.getString(9);
                            verse.date = cursor.getString(14);
                            verse.verseNumber = cursor.getInt(15);
                            verse.chapterNumber = cursor.getInt(2);
                            verse.verseHtml = cursor.getString(16);
                            verse.bookId = cursor.getInt(0);
                            verse.highlightColor = cursor.getString(17);
                            verse.chapterId = cursor.getInt(1);
                            list.add(verse);
                        } catch (IllegalArgumentException e) {
                            Log.e("DatabaseHelperClass",
                                    "Error accessing column. Check column names and data types: " + e.getMessage(), e);
                        }
                    } while (cursor.moveToNext());
                } else {
                    Log.d("DatabaseHelperClass", "No bookmarks found or cursor is null.");
                }
            }
        } catch (SQLiteException e) {
            Log.e("DatabaseHelperClass", "SQL Exception during query execution: " + e.getMessage(), e);
        } catch (Exception e) {
            Log.e("DatabaseHelperClass", "An unexpected error occurred: " + e.getMessage(), e);
        } finally {
            // The cursor is closed before the database that produced it, and each close has its
            // own try so a failure closing one still lets the other close.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Log.e("DatabaseHelperClass", "Error closing cursor: " + e.getMessage(), e);
                }
            }
            if (database != null) {
                try {
                    database.close();
                } catch (Exception e) {
                    Log.e("DatabaseHelperClass", "Error closing database: " + e.getMessage(), e);
                }
            }
        }
        bookmarks = list;

        historyList = findViewById(R.id.historyRecycle);
        setTitle("Highlight Chapters");
        adapter = new HighlightAdapter(bookmarks, this);
        TextView favorites = findViewById(R.id.favorite);


        // With no bookmarks the starter gets a message back and the activity finishes; otherwise
        // the label text is cleared so only the list shows.
        if (bookmarks.isEmpty()){
            favorites.setText(R.string.history);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            Intent intent = new Intent();
            intent.putExtra("keyName", "No Bookmark Chapter Added, Try And Now");


            // The caller receives the message in "keyName" as a successful result.
            setResult(RESULT_OK, intent);

            finish();
        }else {
            favorites.setText(null);
        }


        historyList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        OverScrollDecoratorHelper.setUpOverScroll(historyList);

        // Set up the item click listener
        historyList.setOnItemClickListener(new BookmarkClickListener2(this));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.clear){
            // The dialog only opens when there is something to clear; otherwise a toast is shown.
            if (bookmarks.size() > 0){
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.rate_brand));
                // A plain TextView serves as the title so its grey background, padding and white
                // text can be set directly.
                TextView titles = new TextView(getApplicationContext());
                titles.setBackgroundColor(Color.parseColor("#505050"));
                titles.setText(R.string.clear_this);
                titles.setPadding(20, 20, 20, 20);

                titles.setTextSize(18f);

                titles.setTextColor(Color.parseColor("#ffffff"));

                builder.setCustomTitle(titles);
                // Not cancelable, so back presses and outside taps do not close it; the user must
                // pick Clear or Cancel.
                builder.setCancelable(false);
                builder.setMessage("Do you want to Clear history or Leave it? \nOnce cleared it cannot be undone!");
                builder.setPositiveButton("Clear", new ClearHistoryListener(this));
                builder.setNegativeButton("Cancel", CancelListener.instance);

                Dialog dialog = builder.create();
                dialog.show();
                // Set the dialog width to 50% of the screen width
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Half the display width in pixels, e.g. 1080 px gives (int)(540.0f) = 540.
                int dialogWidth = (int) (displayMetrics.widthPixels * 0.5f); // 50% of screen width
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Copies the shown dialog's current window attributes and changes only the width,
                // so the other window settings stay as they were.
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = dialogWidth;
                dialog.getWindow().setAttributes(layoutParams);
            }else {
                Toast.makeText(this, "No History Added, Make A Calculation", Toast.LENGTH_LONG).show();

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
