/*
 * Runs one of three jobs chosen by taskType, casting the stored activity and data to the types
 * that job expects. Type 0 runs a verse search on the calling thread and posts either the results
 * or the caught exception to the UI thread, but only while the search activity is still active.
 * Type 1 finishes the prayers activity if a shared flag is still unset when the task runs. Any
 * other value reports the data string as a media error to the music player.
 */
package app.bible.ui3;

import android.app.Activity;
import android.util.Log;

import com.smart.wise.bible_rsv.RevisedStandardSearchActivity;
import com.smart.wise.daily.DayPrayersActivity;
import com.smart.wise.song.MusicPlayerActivity;

import runnables.SearchResultsUpdater;
import app.listeners2.HighlightMenuTask;

import java.util.ArrayList;

// Runnable task for activity operations
public final class ActivityTask implements Runnable {
    public final Activity activity; // Reference to the activity
    public final Object data; // Data object for the task
    public final int taskType; // Task type identifier

    /**
     * The activity and data must match taskType, such as a search activity with a String for 0, or
     * run throws ClassCastException.
     */
    public ActivityTask(final Activity activity, final Object data, final int taskType) {
        this.taskType = taskType; // Initialize the task type
        this.activity = activity; // Initialize the activity reference
        this.data = data; // Initialize the data object
    }

    // Execute the task based on the task type
    public void run() {


        switch (this.taskType) {
            case 0: {
                RevisedStandardSearchActivity activity = (RevisedStandardSearchActivity)this.activity;
                String query = (String)this.data;

                try {
                    // The query runs on whichever thread called run, so the UI is touched only
                    // through runOnUiThread below.
                    ArrayList<VerseItem> results = activity.databaseHelper.searchVerses(query);
                    if (activity.active) {
                        activity.runOnUiThread(new SearchResultsUpdater(activity, results, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (activity.active) {
                        activity.runOnUiThread(new HighlightMenuTask(activity, e, 1));
                    }
                }
                break;
            }

            case 1: {
                DayPrayersActivity activity = (DayPrayersActivity)this.activity;
                // The flag is read only when the task runs, so whoever holds the same array can
                // set slot 0 beforehand to stop the finish.
                boolean[] alertShown = (boolean[])this.data;

                if (!alertShown[0]) {
                    Log.w("DayPrayersActivity", "Ad display timeout - finishing activity");
                    activity.finish();
                }
                break;
            }

            default: {
                MusicPlayerActivity activity = (MusicPlayerActivity)this.activity;
                String errorMessage = (String)this.data;
                // Both numeric arguments are -1 here, while DeferredCall forwards its stored
                // position and chapter number to the same method.
                activity.handleMediaError(-1, -1, errorMessage);
                break;
            }
        }
    }
}
