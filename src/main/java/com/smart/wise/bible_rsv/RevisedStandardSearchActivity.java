/*
 * Searches the Bible as the user types. After every edit the trimmed text either empties the
 * result list or, through performSearch, starts an ActivityTask on a single background thread. The
 * task receives this activity, the query and 0. The activity holds the results list, adapter,
 * result-count label, progress bar and the active flag in public fields. In onDestroy the active
 * flag is cleared and the executor is shut down.
 */
package com.smart.wise.bible_rsv;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bible.ui3.ActivityTask;
import app.bible.ui3.BibleDatabaseHelper;
import app.bible.ui3.SearchResultAdapter;
import app.bible.ui3.SearchResultClickListener;
import app.bible.ui3.VerseItem;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class RevisedStandardSearchActivity extends AppCompatActivity {

    /**
     * Holds 0, the same value as Activity.RESULT_CANCELED.
     */
    public static final int DEFAULT_RESULT = 0;
    public EditText searchEditText;
    public ListView resultsList;

    public TextView totalResults;
    public BibleDatabaseHelper databaseHelper;
    public ArrayList<VerseItem> results;
    public SearchResultAdapter searchResultAdapter;
    public ExecutorService executor; // Executor for background tasks
    public ProgressBar loadingIndicator;
    public boolean active = true; // Track activity state
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);


        // Initialize the database helper
        databaseHelper = new BibleDatabaseHelper(this);
        // A single-thread executor runs searches one at a time, in the order they are submitted,
        // so quick typing queues one task per edit.
        executor = Executors.newSingleThreadExecutor(); // Initialize executor

        searchEditText = findViewById(R.id.searchEditText);
        resultsList = findViewById(R.id.searchResultsListView);
        loadingIndicator = findViewById(R.id.loadingIndicator); // Initialize ProgressBar

        OverScrollDecoratorHelper.setUpOverScroll(resultsList);
        setTitle("Search The Bible");
        results = new ArrayList<>();
        searchResultAdapter = new SearchResultAdapter(this, results);
        totalResults = findViewById(R.id.titleTotal);

        resultsList.setAdapter(searchResultAdapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No operation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No operation
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, so typing "   " clears the
                // list rather than searching.
                String query = s.toString().trim();
                if (query.isEmpty()) {
                    results.clear();
                    searchResultAdapter.notifyDataSetChanged();
                    totalResults.setText("Total Results: 0"); // Clear total results count
                } else {
                    // Set the current query and perform the search
                    performSearch(query);
                }
            }
        });

        resultsList.setOnItemClickListener(new SearchResultClickListener(RevisedStandardSearchActivity.this));
    }

    /**
     * Runs on the UI thread. It empties the visible list and shows the progress bar before the
     * background task starts, so results from an earlier query are not left on screen.
     */
    private void performSearch(String query) {
        results.clear();  // Clear current results
        searchResultAdapter.notifyDataSetChanged();  // Notify adapter of cleared data
        loadingIndicator.setVisibility(View.VISIBLE); // Show ProgressBar

        // The query is given to the adapter before the task runs, so the adapter holds the current
        // text when new results arrive.
        searchResultAdapter.query = query; // Set the query on the adapter
        searchResultAdapter.notifyDataSetChanged();

        // Run the asynchronous search task
        executor.execute(new ActivityTask(RevisedStandardSearchActivity.this, query, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The flag is cleared before the executor stops, so any task still running after this
        // point sees the activity as inactive.
        active = false; // Mark activity as inactive
        if (executor != null) {
            // shutdown() lets tasks already submitted run to completion but refuses new ones.
            executor.shutdown(); // Shutdown executor
        }
    }
}
