package app.listeners;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

import app.bible.ui3.ChapterCompletionTask;

/**
 * Background runnable chosen by kind. 2: read whether the RSV chapter on screen is completed and
 * show its status on the UI thread.
 */
public final class LoadItemsTask implements Runnable {
    public final Object target;
    public final int kind;

    public LoadItemsTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 2 acts. It reads the progress database, so it belongs off the UI thread; the
        // result is posted back with runOnUiThread.
        switch (kind) {
            case 2: {
                RevisedStandardVerseActivity activity = (RevisedStandardVerseActivity) target;
                // versePosition is passed as the chapter number, together with the book name.
                int status = activity.progressDbHelper.isChapterCompleted(activity.bookName, activity.versePosition);
                activity.runOnUiThread(new ChapterCompletionTask(activity, status, 1));
                break;
            }
            default:
                break;
        }
    }
}
