/*
 * Runs one of two deferred jobs on an activity chosen by the action code. Code 0 shows a
 * load-error toast; any other code queries a chapter for a verse screen and hands the result to an
 * update posted on the UI thread.
 */
package app.listeners2;

import android.widget.Toast;

import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.bible_njb.VerseActivity;

import app.bible.ui.UpdateRunnable;

public final class ActionRunnable implements Runnable {
    public final int action;

    public final androidx.appcompat.app.AppCompatActivity target;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                LandingBibleMainActivity activity = (LandingBibleMainActivity) target;
                // Handle failure: show a message to the user
                Toast.makeText(activity, "Error loading data.", Toast.LENGTH_SHORT).show();
                return;
            default:
                VerseActivity verseActivity = (VerseActivity) target;
                String titleStr = verseActivity.getTitle().toString();
                // The title must read "<bookName> Chapter <n>", or parseInt throws before the
                // query runs.
                String chapterN = titleStr.replace(verseActivity.bookName + " Chapter ", "");
                int currentChapter = Integer.parseInt(chapterN);
                int nextChapter = verseActivity.dbHelper.queryChapter(verseActivity.bookName, verseActivity.versePosition);
                // runOnUiThread makes the update run on the main thread even when run itself is
                // called from a worker thread.
                verseActivity.runOnUiThread(new UpdateRunnable(verseActivity, nextChapter, 1));
                break;
        }
    }

    public ActionRunnable(androidx.appcompat.app.AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }
}
