/*
 * Builds the "Old Testament" progress screen: a list view with vertical overscroll, a progress
 * database helper and a single background thread. onCreate hands a MusicPlayerRefreshTask, built
 * with this activity and flag 0, to that thread, and onDestroy shuts the thread down.
 */
package com.smart.wise.bible;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bible.ui.ChapterProgressDbHelper;
import app.bible.ui.MusicPlayerRefreshTask;
import app.bible.progress.ProgressAdapter;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class GoodNewsProgress extends AppCompatActivity {
    public ChapterProgressDbHelper progressDbHelper;
    public ProgressAdapter progressAdapter;
    public ListView chapterListView;
    /**
     * A single thread runs submitted tasks one at a time in submit order, off the UI thread.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        chapterListView = findViewById(R.id.chapter_list_view);
        OverScrollDecoratorHelper.setUpOverScroll(chapterListView);
        progressDbHelper = new ChapterProgressDbHelper(this);
        setTitle("Old Testament");
        executor.submit(new MusicPlayerRefreshTask(this, DEFAULT_FLAG));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets a task already running finish and refuses new ones; it does not interrupt
        // the task.
        executor.shutdown();
    }
}
