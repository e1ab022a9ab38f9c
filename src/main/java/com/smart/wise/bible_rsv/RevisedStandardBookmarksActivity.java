/*
 * Loads every row of the bookmarks table into a list at creation, shows it in a vertical
 * RecyclerView, and sets the empty-state text from the list's size. Row taps reach this activity
 * through BookmarkAdapter.BookmarkItemListener. The floating button opens a delete confirmation
 * dialog whose listener is an ActivityDeleteListener bound to this activity.
 */
package com.smart.wise.bible_rsv;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.wise.R;

import java.util.ArrayList;

import app.bible.ui3.Bookmark;
import app.bible.ui3.BookmarkDatabaseHelper;
import app.bible.ui3.BottomSpaceDecoration;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Saved verses from bookmarks_rsv.db; a row opens the verse, the button deletes all after the
 * confirm dialog.
 */
public class RevisedStandardBookmarksActivity extends AppCompatActivity implements BookmarkAdapter.BookmarkItemListener, View.OnClickListener {
    public BookmarkDatabaseHelper databaseHelper;
    public ArrayList<Bookmark> bookmarks;
    public BookmarkAdapter bookmarkAdapter;
    public RecyclerView bookmarksRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        databaseHelper = new BookmarkDatabaseHelper(this);
        bookmarksRecyclerView = findViewById(R.id.bookmarksRecyclerView);
        TextView emptyView = findViewById(R.id.bookMarkCheck);
        bookmarks = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // Columns are read by position 1 to 7 in the order Bookmark's constructor takes them, so
        // the table's column order must match; column 0 is not read. The try block closes the
        // cursor even if a read fails.
        try (Cursor cursor = db.rawQuery("SELECT * FROM bookmarks", null)) {
            while (cursor.moveToNext()) {
                bookmarks.add(new Bookmark(cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getInt(7)));
            }
        }
        // The database is closed only after the loop, once all rows are in memory.
        db.close();
        bookmarkAdapter = new BookmarkAdapter(this, bookmarks, this);
        bookmarksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookmarksRecyclerView.setAdapter(bookmarkAdapter);
        bookmarksRecyclerView.addItemDecoration(new BottomSpaceDecoration((int) (10 * getResources().getDisplayMetrics().density)));
        OverScrollDecoratorHelper.setUpOverScroll(bookmarksRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // The empty text shows when no row was read.
        emptyView.setVisibility(bookmarks.isEmpty() ? View.VISIBLE : View.GONE);
        FloatingActionButton actionButton = findViewById(R.id.action_button);
        actionButton.setOnClickListener(this);
        setTitle("Bookmarked Verses");
    }

    @Override
    public void onClick(View view) {
        // With nothing to delete, a toast is shown and no dialog opens.
        if (bookmarks.isEmpty()) {
            Toast.makeText(this, "Add Items to bookmark", Toast.LENGTH_SHORT).show();
            return;
        }
        DeleteConfirmationDialogFragment dialogFragment = new DeleteConfirmationDialogFragment();
        // The listener is set on the fragment before show, so it is in place before the dialog
        // appears.
        dialogFragment.listener = new ActivityDeleteListener(this);
        dialogFragment.show(getSupportFragmentManager(), "OptionMenuDialog");
    }
}
