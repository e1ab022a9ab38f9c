/*
 * Holds an activity and an adapter position and, when run, smoothly scrolls the activity's
 * RecyclerView to that position. Because it touches a view, it must run on the UI thread.
 */
package app.bible.ui3;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class VerseRefreshRunnable implements Runnable {
    public final RevisedStandardVerseActivity activity;
    public final int position;

    public VerseRefreshRunnable(RevisedStandardVerseActivity revisedStandardVerseActivity, int position) {
        this.activity = revisedStandardVerseActivity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RevisedStandardVerseActivity revisedStandardVerseActivity = this.activity;
        int position = this.position;
        revisedStandardVerseActivity.recyclerView.smoothScrollToPosition(position);
    }
}
