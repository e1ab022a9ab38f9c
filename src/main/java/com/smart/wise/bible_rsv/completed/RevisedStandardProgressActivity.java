/*
 * Sets up the reading-progress list screen. Once the list view is found and given overscroll, it
 * creates the progress database helper and hands the activity to a ChapterRunnable on the
 * activity's single background thread. That thread is shut down when the activity is destroyed.
 */
package com.smart.wise.bible_rsv.completed;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

import app.tasks.ChapterRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bible.progress.RevisedStandardProgressDbHelper;
import app.bible.progress.ProgressAdapter;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class RevisedStandardProgressActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    public ListView chapterListView;
    public RevisedStandardProgressDbHelper progressDbHelper;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ProgressAdapter progressAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);

        chapterListView = findViewById(R.id.chapter_list_view);

        // Without the list there is nothing to show, so the activity ends early; the return keeps
        // the rest of onCreate from running.
        if (chapterListView == null) {
            Toast.makeText(this, "ListView not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        OverScrollDecoratorHelper.setUpOverScroll(chapterListView);

        progressDbHelper = new RevisedStandardProgressDbHelper(this);

        // Set the title manually
        setTitle("Bible Progress");

        // Submitted after progressDbHelper is assigned, so the helper is already set when the task
        // starts on the executor's thread.
        executor.submit(new ChapterRunnable(this, 5));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets a task that is running or queued finish and then ends the thread; it does
        // not interrupt the task.
        executor.shutdown();
    }
}
