/*
 * Runs one of three actions chosen by kind, and casts target and data to the types that kind
 * expects; a wrong pairing throws ClassCastException. Kinds 2 and 3 touch views or show a Toast
 * directly, so they run on the UI thread. Kind 1 runs the NJB search inside run itself and posts
 * only the result update to the UI thread, so it belongs on a background thread.
 */
package app.bible.ui;

import android.widget.ListView;

import com.smart.wise.R;
import com.smart.wise.daily.VerseActivity;

import java.util.List;

import screens.Verse;
import screens.VerseAdapter;

/**
 * UI-thread runnable shared by several screens; kind picks the action and the types of target and
 * data. 2: the Daily Verse screen shows its loaded verses.
 */
public final class SearchTask implements Runnable {
    public final Object target;
    public final Object data;
    public final int kind;

    public SearchTask(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 2: {
                VerseActivity activity = (VerseActivity) target;
                ListView list = activity.findViewById(R.id.list_prayers);
                list.setAdapter(new VerseAdapter(activity, (List<Verse>) data, 0));
                break;
            }
            case 1: {
                com.smart.wise.bible_njb.SearchActivity activity = (com.smart.wise.bible_njb.SearchActivity) target;
                java.util.ArrayList<app.bible.ui2.Verse> found = activity.searchDbHelper.searchVerses((String) data);
                // Results are dropped unless active is true when the search ends; the flag is read
                // once, before posting.
                if (activity.active) {
                    activity.runOnUiThread(() -> {
                        // Clearing before addAll replaces earlier results rather than appending to
                        // them, and the total shown is this search's size.
                        activity.results.clear();
                        activity.results.addAll(found);
                        activity.resultAdapter.notifyDataSetChanged();
                        activity.loadingBar.setVisibility(android.view.View.GONE);
                        activity.totalText.setText("Total Results: " + found.size());
                    });
                }
                break;
            }
            case 3:
                // Music player: a short message from any thread, shown on the UI thread.
                android.widget.Toast.makeText((android.content.Context) target, (String) data, android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
