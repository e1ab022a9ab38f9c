/*
 * Builds a per-book completion list off the main thread and shows it once it is ready. onCreate
 * sets up the list view and the progress helper, then submits loadProgress to a single-thread
 * executor. loadProgress reads the book list from one database helper and the completed-chapter
 * counts from the other. It then posts the finished items back with runOnUiThread, where the
 * adapter and the click handler are attached. The executor is shut down in onDestroy.
 */
package com.smart.wise.bible_njb.completed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;
import com.smart.wise.bible_rsv.completed.RevisedStandardChartActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bible.progress.BookProgressItem;
import app.bible.progress.ProgressAdapter;
import app.bible.ui2.BibleDatabaseHelper;
import app.bible.ui2.Book;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Reading progress of the New Jerusalem Bible: each book with the share of its chapters marked
 * read; a tap opens the book's chart.
 */
public class ProgressActivity extends AppCompatActivity {
    public ListView chapterListView;
    public bibleprogress.BibleDatabaseHelper progressHelper;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ProgressAdapter progressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        chapterListView = findViewById(R.id.chapter_list_view);
        OverScrollDecoratorHelper.setUpOverScroll(chapterListView);
        progressHelper = new bibleprogress.BibleDatabaseHelper(this);
        setTitle("Bible Progress");
        executor.submit(this::loadProgress);
    }

    /** Runs on the executor; the list is handed to the UI thread when every book is counted. */
    public void loadProgress() {
        ArrayList<BookProgressItem> items = new ArrayList<>();
        for (Book book : new BibleDatabaseHelper(this).getChapters()) {
            int done = progressHelper.countCompleted(book.name);
            // Integer division rounds down, and a book with no chapters counts as 0%: 5 of 12
            // chapters gives 500 / 12 = 41.
            int percent = book.chapterCount > 0 ? done * 100 / book.chapterCount : 0;
            // The third flag is true only when every chapter is done and the book has chapters;
            // the fourth is true as soon as one chapter is done.
            items.add(new BookProgressItem(book.name, percent, book.chapterCount > 0 && done == book.chapterCount, done > 0));
        }
        runOnUiThread(() -> {
            progressAdapter = new ProgressAdapter(this, items);
            chapterListView.setAdapter(progressAdapter);
            chapterListView.setOnItemClickListener((parent, view, position, id) -> {
                // The row is read back from the adapter by position, and its book name and integer
                // percent go to the chart screen as extras.
                BookProgressItem item = (BookProgressItem) progressAdapter.getItem(position);
                Intent intent = new Intent(this, RevisedStandardChartActivity.class);
                intent.putExtra("chapterName", item.bookName);
                intent.putExtra("percentCompleted", item.percentCompleted);
                startActivity(intent);
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }
}
