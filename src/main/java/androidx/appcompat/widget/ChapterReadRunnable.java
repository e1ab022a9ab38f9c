package androidx.appcompat.widget;

import android.widget.Toast;

import com.smart.wise.bible.VerseActivity;

/**
 * Project runnable (not AppCompat) chosen by kind. 3: tell the GNB verse screen that marking the
 * chapter as read failed. 4: mark the RSV chapter as read (background thread).
 */
public final class ChapterReadRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ChapterReadRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 3 shows a Toast, so it has to run on the UI thread.
            case 3:
                Toast.makeText((VerseActivity) target, "Could not update the chapter status.", Toast.LENGTH_SHORT).show();
                break;
            case 4: {
                // RSV mark as read: set the chapter completed in bible_rsv.db, then confirm on the UI thread.
                com.smart.wise.bible_rsv.RevisedStandardVerseActivity a = (com.smart.wise.bible_rsv.RevisedStandardVerseActivity) target;
                try {
                    // Checking first avoids rewriting an already completed chapter and re-saving
                    // last_completed_chapter. Each helper call opens and closes the database.
                    if (a.progressDbHelper.isChapterCompleted(a.bookName, a.versePosition) == 0) {
                        a.progressDbHelper.markChapterCompleted(a.bookName, a.versePosition, a);
                    }
                    // The confirmation is posted even when the chapter was already completed.
                    a.runOnUiThread(new app.actions.ActionRunnable(a, 3));
                } catch (RuntimeException e) {
                    android.util.Log.e("VerseActivity", "Marking the chapter failed", e);
                    // SQLite errors are RuntimeExceptions, so they land here. Enabling the button
                    // again lets the user retry.
                    a.runOnUiThread(() -> a.markAsCompletedButton.setEnabled(true));
                }
                break;
            }
            default:
                break;
        }
    }
}
