/*
 * Shows the New Jerusalem Bible's books in a two-column grid that a search field filters as the
 * user types, and opens a chapter screen for the tapped book. onCreate loads the books from
 * BibleDatabaseHelper into bookList, copies them into filteredBooks and hands that copy to
 * BookListAdapter. filterBooks rebuilds filteredBooks from bookList on each edit, and
 * onItemSelected reads the selected index against filteredBooks. A navigation drawer, toolbar menu
 * and rate action open the search, bookmarks, progress, privacy and store pages.
 */
package com.smart.wise.bible_njb;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui2.Book;
import app.bible.ui2.BibleDatabaseHelper;
import app.bible.ui2.BookListAdapter;
import app.bible.ui2.MainNavigationListener;
import app.bible.ui2.SpacingDecoration;
import app.listeners.DatePickerListener;

import com.google.android.material.navigation.NavigationView;
import com.smart.wise.PrivacyMainActivity;
import com.smart.wise.R;
import com.smart.wise.bible_njb.completed.ProgressActivity;

import java.util.ArrayList;

import callbacks.BookSelectListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class BookActivity extends AppCompatActivity implements BookSelectListener {

    public static final int DEFAULT_INDEX = 0;
    public BibleDatabaseHelper bookDatabase;
    /**
     * Full book list from the database and the source that every filter pass starts from; it is
     * only reassigned in onCreate.
     */
    public ArrayList<Book> bookList;
    /**
     * The visible subset, the same list object given to the adapter, so filterBooks changes it in
     * place instead of assigning a new list.
     */
    public ArrayList<Book> filteredBooks;
    public BookListAdapter bookAdapter;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    @Override
    public final void onItemSelected(int bookIndex) {
        // Rejects an index outside the current visible list with a toast instead of an
        // IndexOutOfBoundsException, for example index 5 when a filter leaves only 3 books.
        if (bookIndex < 0 || bookIndex >= filteredBooks.size()) {
            showToast("Invalid book selection.");
            return;
        }

        Book selectedBook = filteredBooks.get(bookIndex);
        if (selectedBook == null) {
            showToast("Selected book is not available.");
            return;
        }
        // Extract book details with validation
        Integer bookId = selectedBook.id;
        String bookName = selectedBook.name;
        String shortTitle = selectedBook.shortTitle;
        String totalVerse = selectedBook.totalVerse;

        // All four values are sent as extras, and bookId is unboxed to int below, where a null id
        // would throw NullPointerException.
        if (bookId == null || bookName == null || shortTitle == null || totalVerse == null) {
            showToast("Book details are missing.");
            return;
        }

        // ChapterActivity receives the book through these four extra keys, so renaming a key here
        // means renaming it where the extras are read.
        Intent chapterIntent = new Intent(this, ChapterActivity.class);
        chapterIntent.putExtra("book_id", (int) bookId);
        chapterIntent.putExtra("book_name", bookName);
        chapterIntent.putExtra("total_verse", totalVerse);
        chapterIntent.putExtra("short_title", shortTitle);
        startActivity(chapterIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_njb);

        RecyclerView bookRecyclerView = findViewById(R.id.bookRecyclerView);
        EditText searchBar = findViewById(R.id.bibleBookNames);

        bookDatabase = new BibleDatabaseHelper(this);

        bookList = new ArrayList<>();
        // If getChapters throws, bookList keeps the empty list made above, so the grid is still
        // built, just with no books, and the error is shown as a toast.
        try {
            bookList = bookDatabase.getChapters();
            if (bookList.isEmpty()) {
                showToast("No books found in the database.");
            }
        } catch (Exception exception) {
            showToast("Error fetching books: " + exception.getMessage());
            exception.printStackTrace();
        }

        // A separate copy, so filterBooks can clear filteredBooks without losing the books it
        // filters from.
        filteredBooks = new ArrayList<>(bookList);
        bookAdapter = new BookListAdapter(filteredBooks, this);

        bookRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        bookRecyclerView.setAdapter(bookAdapter);
        // Converts 4 dp to pixels for the grid spacing: on a screen with density 2.75, 4 * 2.75 =
        // 11.0, which the cast makes 11 px.
        int spacingPx = (int) (4 * getResources().getDisplayMetrics().density);
        bookRecyclerView.addItemDecoration(new SpacingDecoration(spacingPx));

        OverScrollDecoratorHelper.setUpOverScroll(bookRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        setTitle("New Jerusalem Bible");

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // No implementation needed
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every change, deletions included, so clearing the field brings back the
                // full list.
                filterBooks(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // No implementation needed
            }
        });

        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toggle listens to the drawer, and syncState sets the toolbar icon to match whether
        // the drawer is open now.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.njb_drawer_open, R.string.njb_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this));
        Button reviewAndRate = findViewById(R.id.reviewAndRate);
        reviewAndRate.setOnClickListener(new DatePickerListener(this,5));
    }

    /**
     * Rebuilds the visible list by a case-insensitive substring match on book names: the query
     * "gen" keeps "Genesis" and drops "Exodus". Null books and books with null names are skipped,
     * and a null or empty query restores every book.
     */
    private void filterBooks(String query) {
        if (bookList == null) {
            throw new IllegalStateException("bookList cannot be null");
        }
        if (filteredBooks == null) {
            filteredBooks = new ArrayList<>();
        }

        // Clearing the same list object keeps the adapter's reference valid; notifyDataSetChanged
        // at the end then redraws the grid from the new contents.
        filteredBooks.clear();
        if (query == null) {
            query = "";
        }

        if (query.isEmpty()) {
            filteredBooks.addAll(bookList);
        } else {
            String lowerCaseQuery = query.toLowerCase();
            for (Book book : bookList) {
                if (book != null && book.name != null && book.name.toLowerCase().contains(lowerCaseQuery)) {
                    filteredBooks.add(book);
                }
            }
        }

        if (bookAdapter == null) {
            throw new IllegalStateException("bookAdapter cannot be null");
        }
        bookAdapter.notifyDataSetChanged();
    }
    /**
     * Tries the store app through a market: URI first. If no activity resolves it, a toast is
     * shown and the same intent is retried with the web store address; if nothing handles that
     * either, the ActivityNotFoundException is caught below.
     */
    public final void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the store or browser open in its own task rather than on top of this
            // activity's stack.
            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            rateIntent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));

            // Check if there's an activity to handle the intent
            if (rateIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(rateIntent);
            } else {
                Toast.makeText(this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                // Navigate to the web URL if the Play Store is not available
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                startActivity(rateIntent);
            }
        } catch (SecurityException s) {
            s.printStackTrace();
            Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
        } catch (ActivityNotFoundException e) {
            // No store app or browser opens the link; the toast above has said so.
            e.printStackTrace();
        }
    }
    public final void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }
    @Override
    public final void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // closed.
        if (drawerLayout.isOpen()) {
            drawerLayout.close();
        } else {
            // Handle back press as usual
            super.onBackPressed();
        }
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_bible_njb,menu);
        return true;
    }
    @Override
    @SuppressLint("NonConstantResourceId")
    public final boolean onOptionsItemSelected(MenuItem item){
        Intent intent;
        // Each known menu id opens its screen or, for rateMe, calls rateApp and reports the item
        // as handled; any other id is passed to the superclass and its result is returned.
        switch (item.getItemId()) {
            case R.id.search:
                intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                return true;
            case R.id.book_mark_verse:
                intent = new Intent(this, BookmarksActivity.class);
                startActivity(intent);
                return true;
            case R.id.progress:
                intent = new Intent(this, ProgressActivity.class);
                startActivity(intent);
                return true;
            case R.id.privacy_policy:
                intent = new Intent(this, PrivacyMainActivity.class);
                startActivity(intent);
                return true;
            case R.id.rateMe:
                rateApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
