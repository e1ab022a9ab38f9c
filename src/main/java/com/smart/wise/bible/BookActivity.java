/*
 * Shows the books returned by GoodNewsDatabase.getChapters() in a two-column grid, narrows them as
 * the user types in the search field, and opens ChapterActivity for the tapped book. onCreate
 * loads the full list into bookList once and copies it into filteredBooks, which is given to
 * BookAdapter. On each search, filterBooks clears and refills that same filteredBooks object and
 * then notifies the adapter. onItemSelected reads positions against filteredBooks, so a tap maps
 * to the filtered list. The options menu leads to BookmarksActivity, GoodNewsProgress or this
 * package's store page.
 */
package com.smart.wise.bible;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui.Book;
import app.bible.ui.BookAdapter;
import app.bible.ui.GoodNewsDatabase;
import app.bible.ui3.BottomSpaceDecoration;

import com.smart.wise.R;

import java.util.ArrayList;

import callbacks.BookSelectListener;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class BookActivity extends AppCompatActivity implements BookSelectListener {

    public BookAdapter bookAdapter;
    public GoodNewsDatabase bookDatabase;
    /**
     * Raw lists whose elements are cast to Book. bookList is only read after onCreate, while
     * filteredBooks is emptied and reused on every search rather than replaced.
     */
    public ArrayList bookList, filteredBooks;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);

        // Initialize UI components
        RecyclerView bookRecyclerView = findViewById(R.id.bookRecyclerView);
        EditText bibleBookNames = findViewById(R.id.bibleBookNames);

        // Initialize database and load book data
        bookDatabase = new GoodNewsDatabase(this);
        // Starts as an empty list so that, if getChapters throws, the copy below still succeeds
        // and the grid is simply empty.
        bookList = new ArrayList<>();
        try {
            bookList = bookDatabase.getChapters();
            if (bookList.isEmpty()) {
                showToast("No books found in the database.");
            }
        } catch (Exception e) {
            showToast("Error fetching books: " + e.getMessage());
            e.printStackTrace();
        }
        // A separate copy, so clearing filteredBooks during a search never loses the full list
        // held in bookList.
        filteredBooks = new ArrayList(bookList);

        // Initialize adapter and layout manager
        bookAdapter = new BookAdapter(filteredBooks, this);
        bookRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        bookRecyclerView.setAdapter(bookAdapter);

        // Add spacing between items in grid
        int spacingInPixels = (int) (4 * getResources().getDisplayMetrics().density);
        // Converts 4 dp to pixels and truncates the result, e.g. a density of 2.625 gives 10.5,
        // stored as 10.
        bookRecyclerView.addItemDecoration(new BottomSpaceDecoration(spacingInPixels));

        // Apply edge-to-edge layout adjustments
        OverScrollDecoratorHelper.setUpOverScroll(bookRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        setTitle("Good News Bible");

        // Setup search functionality
        bibleBookNames.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Refilters from the whole current text on every change, so deleting characters
                // widens the results again.
                filterBooks(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Not used
            }
        });
    }

    /**
     * Filters the book list based on the provided search text.
     *
     * @param searchText The text entered by the user for searching.
     */
    private void filterBooks(String searchText) {
        if (bookList == null) {
            throw new IllegalStateException("bookList cannot be null");
        }

        if (filteredBooks == null) {
            filteredBooks = new ArrayList<>();
        }

        // Cleared in place rather than reassigned, so the list object created in onCreate keeps
        // receiving the results.
        filteredBooks.clear();

        // Ensure searchText is not null
        String query = (searchText == null) ? "" : searchText.toLowerCase();

        // An empty query restores every book, in the original database order.
        if (query.isEmpty()) {
            filteredBooks.addAll(bookList);
        } else {
            for (Object obj : bookList) {
                if (obj == null) continue;

                Book book = (Book) obj;
                String bookName = book.name;

                // The match is a case-insensitive substring test, e.g. typing "GEN" becomes "gen",
                // which is found in "genesis". Books with a null name never match.
                if (bookName != null && bookName.toLowerCase().contains(query)) {
                    filteredBooks.add(book);
                }
            }
        }

        if (bookAdapter != null) {
            // Needed because the list was changed in place; without it the grid would keep showing
            // the old rows.
            bookAdapter.notifyDataSetChanged();
        } else {
            throw new IllegalStateException("bookAdapter cannot be null");
        }
    }

    /**
     * Handles clicks on menu items.
     *
     * @param item The menu item selected.
     * @return True if the item selection is handled, false otherwise.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.book_mark_verse:
                intent = new Intent(this, BookmarksActivity.class);
                startActivity(intent);
                return true;

            case R.id.rateMe:
                try {
                    final Intent intent1 = new Intent("android.intent.action.VIEW");
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));

                    if (intent1.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent1);
                    } else {
                        Toast.makeText(BookActivity.this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                        intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                        startActivity(intent1);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Toast.makeText(BookActivity.this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.progress:
                intent = new Intent(this, GoodNewsProgress.class);
                startActivity(intent);
                return true;

            default:
                // Unhandled items go to the superclass, which returns false for them unless it
                // handles the item itself.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles the book selection by the user.
     *
     * @param position The position of the selected book.
     */
    @Override
    public final void onItemSelected(int position) {
        // Ensure that the position is valid and within bounds
        if (position < 0 || position >= filteredBooks.size()) {
            showToast("Invalid book selection.");
            return;
        }

        // The position is an index into filteredBooks, not bookList, so it stays correct while a
        // search is active.
        Book selectedBook = (Book) filteredBooks.get(position);

        // Ensure the selected book is not null
        if (selectedBook == null) {
            showToast("Selected book is not available.");
            return;
        }

        int bookId = selectedBook.id;
        String bookName = selectedBook.name;
        String shortTitle = selectedBook.shortTitle;
        String totalVerse = selectedBook.totalVerse;

        // Ensure the book details are not null
        if (Integer.valueOf(bookId) == null || bookName == null || shortTitle == null || totalVerse == null) {
            showToast("Book details are missing.");
            return;
        }

        // Navigate to ChapterActivity
        Intent intent = new Intent(BookActivity.this, ChapterActivity.class);
        // ChapterActivity receives the book's id, name, verse count and short title under these
        // keys.
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_name", bookName);
        intent.putExtra("total_verse", totalVerse);
        intent.putExtra("short_title", shortTitle);
        startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_bible, menu);
        return true;
    }

    /**
     * Displays a Toast with the given message.
     *
     * @param message The message to display.
     */
    public final void showToast(String message) {
        Toast.makeText(BookActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
