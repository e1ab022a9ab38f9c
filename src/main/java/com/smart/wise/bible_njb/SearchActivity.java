/*
 * Searches verses as the user types. Each edit clears the current results and shows the progress
 * bar. It then queues a SearchTask for the trimmed query on a single background thread, so
 * searches run one after another in submission order. Results go into the results list that
 * SearchAdapter displays, and taps on a result go to SearchClickListener. onDestroy marks the
 * activity inactive and shuts the executor down.
 */
package com.smart.wise.bible_njb;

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

import app.bible.ui.SearchTask;

import app.bible.ui2.BibleDatabaseHelper;
import app.bible.ui2.SearchAdapter;
import app.bible.ui2.SearchClickListener;
import app.bible.ui2.Verse;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SearchActivity extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;
    public EditText searchInput;
    public ListView resultsList;
    public ProgressBar loadingBar;
    /**
     * Backing list for resultAdapter; it is cleared in place rather than replaced, so the adapter
     * keeps pointing at the same list.
     */
    public ArrayList<Verse> results;
    public SearchAdapter resultAdapter;
    public TextView totalText;
    public BibleDatabaseHelper searchDbHelper;
    public ExecutorService executor;
    /**
     * True from construction until onDestroy sets it false.
     */
    public boolean active = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_njb);

        // Database helper
        searchDbHelper = new BibleDatabaseHelper(this);

        // With one thread, a new query waits until the SearchTasks queued before it have finished.
        this.executor = Executors.newSingleThreadExecutor();

        searchInput = findViewById(R.id.searchEditText);
        resultsList = findViewById(R.id.searchResultsListView);
        OverScrollDecoratorHelper.setUpOverScroll(resultsList);
        loadingBar = findViewById(R.id.loadingIndicator);
        setTitle("Search The Bible");

        results = new ArrayList<>();
        resultAdapter = new SearchAdapter(this, results);
        totalText = findViewById(R.id.titleTotal);

        resultsList.setAdapter(resultAdapter);







        // Add text change listener
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // We'll handle changes in afterTextChanged
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes input of only spaces count as empty, e.g. "  " becomes "" and
                // just resets the total to 0.
                String query = s.toString().trim();


                if (query.isEmpty()) {
                    results.clear();
                    resultAdapter.notifyDataSetChanged();
                    totalText.setText("Total Results: 0");
                } else {
                    results.clear();
                    resultAdapter.notifyDataSetChanged();
                    loadingBar.setVisibility(View.VISIBLE);
                    // Stored on the adapter before the SearchTask is submitted, so the adapter
                    // holds the new query from the moment the list is emptied.
                    resultAdapter.query = query;
                    resultAdapter.notifyDataSetChanged();

                    executor.execute(new SearchTask(SearchActivity.this, query, 1));
                }
            }
        });

        resultsList.setOnItemClickListener(new SearchClickListener(this));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        active = false;
        // shutdown() refuses new tasks but lets searches already queued run to the end.
        if (executor != null) {
            executor.shutdown();
        }
    }


}
