/*
 * Reads every row of the bookmarks table into Bookmark objects and lists them vertically with
 * spacing and overscroll. An empty-state view is shown when there are no rows. The floating button
 * opens a ConfirmDeleteDialog whose confirm listener is a BookmarksDeleteListener bound to this
 * activity.
 */
package com.smart.wise.bible;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui.Bookmark;
import app.bible.ui.BookmarksDbHelper;
import app.bible.ui3.BottomSpaceDecoration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.wise.R;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class BookmarksActivity extends AppCompatActivity implements BookmarkAdapter.BookmarkClickListener, View.OnClickListener {

    public BookmarksDbHelper bookmarksDatabase;
    public RecyclerView bookmarksRecyclerView;
    public BookmarkAdapter bookmarkAdapter;
    public TextView emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);

        // Initialize database and UI components
        bookmarksDatabase = new BookmarksDbHelper(this);
        bookmarksRecyclerView = findViewById(R.id.bookmarksRecyclerView);
        emptyView = findViewById(R.id.bookMarkCheck);

        // Fetch bookmarks from the database
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        SQLiteDatabase readableDatabase = bookmarksDatabase.getReadableDatabase();
        // Loads all rows in a single pass when the activity is created, so the list is not
        // refreshed while this screen stays open.
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM bookmarks", null);
        if (cursor.moveToFirst()) {
            do {
                cursor.getInt(0);
                // Columns are read by position 1 to 7, so this mapping depends on the table's
                // column order. The value in column 0 is read but not passed to Bookmark.
                String bookName = cursor.getString(1);
                int chapterId = cursor.getInt(2);
                int versePosition = cursor.getInt(3);
                String verseText = cursor.getString(4);
                int chapterNumber = cursor.getInt(5);
                String timeStamp = cursor.getString(6);
                int totalChapters = cursor.getInt(7);
                bookmarks.add(new Bookmark(bookName, chapterId, versePosition, verseText, chapterNumber, timeStamp, totalChapters));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Both the cursor and the database are closed before the adapter is built, so the adapter
        // only works with the in-memory list.
        readableDatabase.close();

        // Log information about the retrieved bookmarks
        if (bookmarks.isEmpty()) {
            Log.w("BookmarksActivity", "No bookmarks found.");
        } else {
            Log.i("BookmarksActivity", bookmarks.size() + " bookmarks found.");
        }

        // Initialize and set up the adapter
        bookmarkAdapter = new BookmarkAdapter(this, bookmarks, this);
        bookmarksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookmarksRecyclerView.setAdapter(bookmarkAdapter);

        // Set item spacing and apply edge-to-edge layout
        int spacingInPixels = (int) (10 * getResources().getDisplayMetrics().density);
        // 10 dp between rows, e.g. 10 × 2.625 = 26.25, truncated to 26 px.
        bookmarksRecyclerView.addItemDecoration(new BottomSpaceDecoration(spacingInPixels));
        OverScrollDecoratorHelper.setUpOverScroll(bookmarksRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // Display empty view if no bookmarks are found
        if (bookmarks.size() == 0 && emptyView != null) {
            // The empty view is only ever made visible here. With bookmarks present, it stays in
            // whatever visibility the layout gives it.
            emptyView.setVisibility(View.VISIBLE);
        }

        // Setup Floating Action Button click listener
        FloatingActionButton fab = findViewById(R.id.action_button);
        fab.setOnClickListener(this);

        setTitle("\uD83D\uDCDA Bookmarked Chapters");
    }

    @Override
    public void onClick(View view) {
        // Show the options dialog
        BookmarksDeleteListener listener = new BookmarksDeleteListener(BookmarksActivity.this);
        ConfirmDeleteDialog dialog = new ConfirmDeleteDialog();
        // The listener is attached before show so that the dialog has it when the user confirms.
        dialog.deleteConfirmListener = listener;
        dialog.show(BookmarksActivity.this.getSupportFragmentManager(), "OptionMenuDialog");
    }
}
