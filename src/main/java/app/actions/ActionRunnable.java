/*
 * Runs one of five activity tasks chosen by actionId, casting target to the activity class that
 * branch expects. The highlight branch builds options off the main handler and then posts either a
 * menu task or an error runnable through that handler. The completion branch keeps a per-chapter,
 * comma-separated list of completed positions in shared preferences. The reminder branch empties a
 * table and then hands the screen update to the UI thread. Any other id falls to the default
 * branch, which expects a MusicPlayerActivity.
 */
package app.actions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.HighlightListErrorRunnable;

import app.bibleprogress.ReminderClearTask;
import d6.ReminderDbHelper;
import app.listeners2.HighlightMenuTask;

import com.smart.wise.BibleHighlightListActivity;
import com.smart.wise.bible_njb.VerseActivity;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;
import com.smart.wise.bible_rsv.completed.RevisedStandardProgressActivity;
import com.smart.wise.reminder.MainActivity35;
import com.smart.wise.song.MusicPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that performs one of several activity actions, selected by id.
 */
public final class ActionRunnable implements Runnable {

    public final int actionId;
    /**
     * Must be an instance of the class the selected branch casts to, or run throws
     * ClassCastException.
     */
    public final Object target;

    public ActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 1:
                // BibleHighlightListActivity loading options
                BibleHighlightListActivity activity = (BibleHighlightListActivity) target;
                // A null target fails here with NullPointerException before any work starts.
                java.util.Objects.requireNonNull(activity);

                try {
                    java.util.List<BibleHighlightListActivity.HighlightOption> highlightOptions =
                            activity.buildHighlightOptions();

                    // Pass the highlightOptions to the main thread handler
                    activity.mainHandler.post(new HighlightMenuTask(activity, highlightOptions, 0));
                } catch (Exception e) {
                    Log.e("BibleHighlightList", "Error loading highlight options", e);

                    // Catching here keeps a failure in buildHighlightOptions from escaping run,
                    // and the error still reaches the screen through the same handler as success.
                    activity.mainHandler.post(new HighlightListErrorRunnable(activity, 1));
                }
                break;

            case 2:
                // VerseActivity already completed check
                VerseActivity activity2 = (VerseActivity) target;
                java.util.Objects.requireNonNull(activity2);

                Toast.makeText(activity2, "Chapter already completed.", Toast.LENGTH_SHORT).show();
                break;

            case 3:
                // RevisedStandardVerseActivity mark completed
                RevisedStandardVerseActivity activity3 = (RevisedStandardVerseActivity) target;
                java.util.Objects.requireNonNull(activity3);

                activity3.startActivity(new Intent(activity3, RevisedStandardProgressActivity.class));

                // Save completed chapter info
                SharedPreferences prefs = activity3.getSharedPreferences("BiblePrefs", activity3.MODE_PRIVATE);
                String key = "completed_chapters_" + activity3.chapterId;
                // The stored value is a comma-separated list of integers such as "1,4"; the empty
                // default means nothing is recorded yet. A non-integer element makes parseInt
                // throw NumberFormatException.
                String existing = prefs.getString(key, "");
                List<Integer> completed = new ArrayList<>();

                if (!existing.isEmpty()) {
                    for (String s : existing.split(",")) {
                        completed.add(Integer.parseInt(s));
                    }
                }

                // With stored "1,4" and versePosition 7, the value becomes "1,4,7". With
                // versePosition 4 nothing is written and the already-completed toast is shown
                // instead.
                if (!completed.contains(activity3.versePosition)) {
                    completed.add(activity3.versePosition);
                    String chapterKey = String.valueOf(activity3.chapterId);
                    String bookName = activity3.bookName;

                    SharedPreferences.Editor editor = prefs.edit();
                    // The whole list is rewritten under the same key read above, since chapterKey
                    // is the chapterId text. The book name is kept under a parallel key for that
                    // chapter.
                    editor.putString("completed_chapters_" + chapterKey, TextUtils.join(",", completed));
                    editor.putString("book_name_" + chapterKey, bookName);
                    editor.apply();

                    Toast.makeText(activity3, "Chapter " + activity3.versePosition + " marked as completed!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity3, "Chapter " + activity3.versePosition + " is already completed.", Toast.LENGTH_SHORT).show();
                }

                // Re-enabled on both branches, whether or not anything was saved.
                activity3.markAsCompletedButton.setEnabled(true);

                break;

            case 4:
                // MainActivity35 clear reminders
                MainActivity35 activity4 = (MainActivity35) target;
                java.util.Objects.requireNonNull(activity4);

                ReminderDbHelper dbHelper = new ReminderDbHelper(activity4);
                SQLiteDatabase db = null;

                try {
                    db = dbHelper.getWritableDatabase();
                    // A null where clause deletes every row in the table.
                    db.delete("tbl_reminder", null, null);
                } catch (SQLException e) {
                    // Ignored; the UI is updated either way
                } finally {
                    // Closing in finally releases the database even when delete throws. db stays
                    // null if getWritableDatabase itself failed.
                    if (db != null && db.isOpen()) {
                        db.close();
                    }
                }

                // Run UI update on the main thread
                activity4.runOnUiThread(new ReminderClearTask(activity4, 3));

                break;

            default:
                // Every id other than 1 to 4 lands here, including 0 and negative values.
                MusicPlayerActivity activity5 = (MusicPlayerActivity) target;
                activity5.showMessage("An unexpected error occurred.");
                break;
        }
    }
}
