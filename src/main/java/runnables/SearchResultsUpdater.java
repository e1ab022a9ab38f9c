/*
 * Runnable that carries a finished search's results to the UI thread. It hides the loading
 * indicator, replaces the activity's result list, refreshes the adapter and shows the count.
 */
package runnables;

import android.view.View;

import com.smart.wise.bible_rsv.RevisedStandardSearchActivity;

import java.util.ArrayList;

import app.bible.ui3.VerseItem;

/**
 * UI-thread step of the search: puts the results into the list the adapter shows.
 */
public final class SearchResultsUpdater implements Runnable {
    public final RevisedStandardSearchActivity activity;
    public final ArrayList<VerseItem> results;
    public final int kind;

    public SearchResultsUpdater(RevisedStandardSearchActivity activity, ArrayList<VerseItem> results, int kind) {
        this.activity = activity;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadingIndicator.setVisibility(View.GONE);
        // The contents are replaced in place, so the list object the activity holds stays the
        // same.
        activity.results.clear();
        activity.results.addAll(results);
        activity.searchResultAdapter.notifyDataSetChanged();
        // The count comes from the passed list; an empty search shows "Total Results: 0".
        activity.totalResults.setText("Total Results: " + results.size());
    }
}
