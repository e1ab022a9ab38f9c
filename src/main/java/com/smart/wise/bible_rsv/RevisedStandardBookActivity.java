/*
 * Lists the books from the database in a two-column grid and narrows the list as the user types.
 * The full list is loaded once in onCreate and copied into filteredBooks, which the adapter
 * displays. filterBooks rebuilds that copy on every text change, and onItemSelected resolves taps
 * against it, so positions refer to the rows on screen. The drawer toggle, the navigation listener
 * and the options menu route to other screens, and rateApp opens the store page behind the rate
 * dialog.
 */
package com.smart.wise.bible_rsv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.smart.wise.R;
import com.smart.wise.bible_rsv.completed.RevisedStandardProgressActivity;

import java.util.ArrayList;

import app.bible.ui3.BibleDatabaseHelper;
import app.bible.ui3.Book;
import app.bible.ui3.BookListAdapter;
import app.bible.ui3.BottomSpaceDecoration;
import app.bible.ui3.NavigationItemListener;
import app.listeners2.IncreaseFontClickListener;
import callbacks.BookSelectListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Revised Standard Version book list with a filter, the drawer and the menu to search, bookmarks
 * and progress. A tap opens the book's chapters.
 */
public class RevisedStandardBookActivity extends AppCompatActivity implements BookSelectListener {
    public static final int INITIAL_VALUE = 0;
    public BibleDatabaseHelper bookDatabase;
    public ArrayList<Book> bookList;
    public ArrayList<Book> filteredBooks;
    public BookListAdapter bookAdapter;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;

    @Override
    public void onItemSelected(int bookIndex) {
        // Positions come from the filtered list; a position outside it, such as one from a row
        // that a filter just removed, is dropped without a message.
        if (bookIndex < 0 || bookIndex >= filteredBooks.size()) {
            return;
        }
        Book book = filteredBooks.get(bookIndex);
        Intent intent = new Intent(this, RevisedStandardChapterActivity.class);
        intent.putExtra("book_id", book.id);
        intent.putExtra("book_name", book.name);
        intent.putExtra("total_verse", book.totalVerse);
        intent.putExtra("short_title", book.shortTitle);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rsv);
        RecyclerView list = findViewById(R.id.list);
        EditText search = findViewById(R.id.search);
        bookDatabase = new BibleDatabaseHelper(this);
        bookList = bookDatabase.getAllChapters();
        // A copy, so clearing the filtered list never empties bookList.
        filteredBooks = new ArrayList<>(bookList);
        bookAdapter = new BookListAdapter(filteredBooks, this);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(bookAdapter);
        // Four density-independent pixels turned into pixels; on a 2.75 density screen that is 11
        // px, as the cast drops the fraction.
        list.addItemDecoration(new BottomSpaceDecoration((int) (4 * getResources().getDisplayMetrics().density)));
        OverScrollDecoratorHelper.setUpOverScroll(list, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        setTitle("Revised Standard Version");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke over the whole bookList, not over the previous
                // result, so deleting characters widens the list again.
                filterBooks(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.nav_view);
        // The toggle listens to drawer slides, and calling syncState after the listener is added
        // makes the action bar icon match the drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.rsv_drawer_open, R.string.rsv_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        Button reviewAndRate = findViewById(R.id.reviewAndRate);
        reviewAndRate.setOnClickListener(new IncreaseFontClickListener(this, 4));
    }

    /** Keeps the adapter's list object and refills it with the books whose name holds the query. */
    private void filterBooks(String query) {
        filteredBooks.clear();
        // Both sides are lower-cased, so the match ignores case. An empty query matches every book
        // with a non-null name and restores the list, while books with a null name are left out by
        // any filter.
        String lower = query.toLowerCase();
        for (Book book : bookList) {
            if (book.name != null && book.name.toLowerCase().contains(lower)) {
                filteredBooks.add(book);
            }
        }
        bookAdapter.notifyDataSetChanged();
    }

    /** Asks the user to rate the app on the store. */
    public void openRateDialog() {
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.rsv_rate_title)
                .setMessage(R.string.rsv_rate_message)
                .setPositiveButton(R.string.rsv_rate_now, (dialog, which) -> rateApp())
                .setNegativeButton(R.string.rsv_rate_later, null)
                .show();
    }

    public void rateApp() {
        // The market: scheme is tried first; when no installed app resolves it, the same intent is
        // switched to the web store URL.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        if (rateIntent.resolveActivity(getPackageManager()) == null) {
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        }
        // startActivity can still throw if nothing handles the web URL either; in that case the
        // toast is shown instead of a crash.
        try {
            startActivity(rateIntent);
        } catch (Exception e) {
            Toast.makeText(this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bible_rsv, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle is asked first, so the home button opens and closes the drawer instead of
        // reaching the menu checks below.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        int id = item.getItemId();
        if (id == R.id.rsv_search) {
            startActivity(new Intent(this, RevisedStandardSearchActivity.class));
            return true;
        } else if (id == R.id.rsv_bookmarks) {
            startActivity(new Intent(this, RevisedStandardBookmarksActivity.class));
            return true;
        } else if (id == R.id.rsv_progress) {
            startActivity(new Intent(this, RevisedStandardProgressActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
