/*
 * A Runnable that, when run, scrolls the activity's verse list to the position fixed when the task
 * was built.
 */
package app.bible.ui2;

import com.smart.wise.bible_njb.VerseActivity;

public final class VerseHighlightTask implements Runnable {
    public final VerseActivity activity;
    public final int position;

    public VerseHighlightTask(VerseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        activity.verseRecyclerView.scrollToPosition(position);
    }
}
