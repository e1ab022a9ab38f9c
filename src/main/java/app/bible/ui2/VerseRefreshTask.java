/*
 * Scrolls the activity's verse RecyclerView to the stored position when run; the position cannot
 * change after construction.
 */
package app.bible.ui2;

import com.smart.wise.bible_njb.VerseActivity;

public final class VerseRefreshTask implements Runnable {
    public final VerseActivity activity;
    public final int position;

    public VerseRefreshTask(VerseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        activity.verseRecyclerView.scrollToPosition(position);
    }
}
