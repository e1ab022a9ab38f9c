package app.bible.ui3;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

/**
 * Posted to move the verse list to a stored chapter position on a later pass.
 */
public final class ChapterRefreshTask implements Runnable {
    public final int position; // The position of the chapter to refresh
    public final RevisedStandardVerseActivity activity; // Reference to the activity

    // Constructor to initialize the refresher with the activity and position of the chapter
    public ChapterRefreshTask(RevisedStandardVerseActivity activity, int position) {
        this.activity = activity; // Reference to the activity instance
        this.position = position; // Store the position of the chapter to refresh
    }

    @Override
    public void run() {
        // Logic for refreshing the chapter
        RevisedStandardVerseActivity activity = this.activity; // Get the activity instance
        int position = this.position; // Retrieve the stored position

        // Hand the stored position to the verse list
        activity.recyclerView.smoothScrollToPosition(position);
    }
}
