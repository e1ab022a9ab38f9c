package app.bible.ui3;

import android.app.Activity;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;
import com.smart.wise.song.MusicPlayerActivity;

import app.bibleprogress.ReminderClearTask;

/**
 * One runnable for two screens: the constructor used fixes taskType, which decides the activity
 * cast in run.
 */
public final class DeferredCall implements Runnable {

    public final Activity activity; // Reference to the activity
    public final int position; // Position of the verse
    public final String note; // Note associated with the verse
    public final int taskType;
    public final int chapterNumber; // Chapter number of the verse

    // Constructor to initialize the task with necessary parameters
    public DeferredCall(RevisedStandardVerseActivity activity, int position, String note, int chapterNumber) {
        this.taskType = 0;
        this.activity = activity; // Initialize activity reference
        this.position = position; // Initialize position
        this.note = note; // Initialize note
        this.chapterNumber = chapterNumber; // Initialize chapter number
    }

    /**
     * Argument order differs from the verse constructor (chapter before note), so calls must be
     * matched by type carefully.
     */
    public DeferredCall(MusicPlayerActivity activity, int position, int chapterNumber, String note) {
        taskType = 1;
        this.activity = activity;
        this.position = position;
        this.chapterNumber = chapterNumber;
        this.note = note;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                RevisedStandardVerseActivity activity = (RevisedStandardVerseActivity) this.activity;
                int position = this.position;
                String note = this.note;
                int chapterNumber = this.chapterNumber;

                // Retrieve the selected verse using the position
                VerseItem selectedVerse = activity.verses.get(position);

                // If the verse already has a note, set note to null
                if (selectedVerse.highlight != null) {
                    note = null;
                }

                // Update the stored note for the specified chapter
                activity.repository.updateHighlight(chapterNumber, note);

                selectedVerse.highlight = note;

                // Run a UI update when the task is complete
                activity.runOnUiThread(new ReminderClearTask(activity, 1));
                break;
            }

            default: {
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) activity;
                int track = position;
                musicPlayerActivity.handleMediaError(track, chapterNumber, note);
            }
        }
    }
}
