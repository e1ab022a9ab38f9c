/*
 * Lists saved bookmarks read straight from the bookmarks table of BookmarkDbHelper's database, and
 * offers deleting them through a confirmation dialog. onCreate loads every row once into
 * bookmarks, binds it to BookmarksAdapter in a vertical list and shows the empty-state view when
 * there are none. The floating button opens ConfirmDeleteDialogFragment with a
 * BookmarksActivityCallback for this activity, but only when the loaded list has entries.
 */
package com.smart.wise.bible_njb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui2.Bookmark;
import app.bible.ui2.BookmarkDbHelper;
import app.bible.ui2.SpacingDecoration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.wise.R;

import java.util.ArrayList;
import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class BookmarksActivity extends AppCompatActivity implements BookmarksAdapter.BookmarkClickListener, View.OnClickListener {

    public BookmarksAdapter bookmarksAdapter;
    public BookmarkDbHelper bookmarkDatabase;
    public ArrayList<Bookmark> bookmarks;
    public RecyclerView bookmarksRecyclerView;
    public TextView emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bookmarks);

        bookmarkDatabase = new BookmarkDbHelper(this);
        bookmarksRecyclerView = findViewById(R.id.bookmarksRecyclerView);
        emptyView = findViewById(R.id.bookMarkCheck);

        BookmarkDbHelper helper = bookmarkDatabase;
        Objects.requireNonNull(helper);

        ArrayList<Bookmark> bookmarkList = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();

        // Columns are read by position, so the table's column order must stay id, title, book id,
        // chapter, verse text, verse number, note, color, from index 0 to 7; a reordered or
        // inserted column would fill the wrong Bookmark fields.
        Cursor cursor = db.rawQuery("SELECT * FROM bookmarks", null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String title = cursor.getString(1);
                int bookId = cursor.getInt(2);
                int chapter = cursor.getInt(3);
                String verseText = cursor.getString(4);
                int verseNumber = cursor.getInt(5);
                String note = cursor.getString(6);
                int color = cursor.getInt(7);

                Bookmark bookmark = new Bookmark(title, bookId, chapter, verseText, verseNumber, note, color);
                bookmarkList.add(bookmark);
            } while (cursor.moveToNext());
        }

        // The cursor and database are closed once loading ends; the list keeps the values already
        // read from them.
        cursor.close();
        db.close();

        bookmarks = bookmarkList;

        if (bookmarks.isEmpty()) {
            Log.w("BookmarksActivity", "No bookmarks found.");
        } else {
            Log.i("BookmarksActivity", bookmarks.size() + " bookmarks found.");
        }

        bookmarksAdapter = new BookmarksAdapter(this, bookmarks, this);
        bookmarksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookmarksRecyclerView.setAdapter(bookmarksAdapter);

        // 10 dp of spacing between rows: at density 3.0 that is 10 * 3.0 = 30 px.
        int spacingPx = (int) (10 * getResources().getDisplayMetrics().density);
        SpacingDecoration decoration = new SpacingDecoration(spacingPx);
        bookmarksRecyclerView.addItemDecoration(decoration);

        OverScrollDecoratorHelper.setUpOverScroll(bookmarksRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // The empty-state view is only made visible here when no rows were loaded; nothing in this
        // class hides it again.
        if (bookmarks.size() == 0 && emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }

        FloatingActionButton actionButton = findViewById(R.id.action_button);
        actionButton.setOnClickListener(this);
        setTitle("📚 Bookmarked Chapters");
    }

    @Override
    public void onClick(View view) {
        // Checks the list loaded in onCreate, so with no bookmarks the dialog is not shown and a
        // toast asks the user to add some.
        if (bookmarks.size() > 0) {
            BookmarksActivityCallback callback = new BookmarksActivityCallback(this);
            ConfirmDeleteDialogFragment dialogFragment = new ConfirmDeleteDialogFragment();
            // The callback is assigned before show, so it is already set when the dialog appears.
            dialogFragment.callback = callback;
            dialogFragment.show(getSupportFragmentManager(), "OptionMenuDialog");
        } else {
            Toast.makeText(this, "Add Items to bookmark", Toast.LENGTH_SHORT).show();
        }
    }
}
