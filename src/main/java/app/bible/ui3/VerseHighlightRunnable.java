/*
 * Built with a list position and a database id, which must both refer to the same verse: position
 * indexes the activity's verses list and verseId selects the row to update. The in-memory item is
 * cleared first, so the VerseListRunnable queued last on the UI thread sees the new state.
 */
package app.bible.ui3;

import androidx.appcompat.widget.VerseListRunnable;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

/**
 * Removes a verse's highlight in memory and in the database, then returns to the UI thread for the view
 * update.
 */
public final class VerseHighlightRunnable implements Runnable {
    public final RevisedStandardVerseActivity activity;
    public final int position;
    public final int verseId;

    public VerseHighlightRunnable(RevisedStandardVerseActivity revisedStandardVerseActivity, int position, int verseId) {
        this.activity = revisedStandardVerseActivity;
        this.position = position;
        this.verseId = verseId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RevisedStandardVerseActivity revisedStandardVerseActivity = this.activity;
        int position = this.position;
        int verseId = this.verseId;
        // Throws IndexOutOfBoundsException if position is outside the list, before anything is
        // written.
        revisedStandardVerseActivity.verses.get(position).highlight = null;
        revisedStandardVerseActivity.repository.updateHighlight(verseId, null);
        revisedStandardVerseActivity.runOnUiThread(new VerseListRunnable(revisedStandardVerseActivity, 4));
    }
}
