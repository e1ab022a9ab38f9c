/*
 * Runs one of three jobs picked by kind on the target object. For 0 it marks a VerseActivity
 * chapter as read in the progress database and posts a follow-up to the UI thread. For 1 it loads
 * an interstitial ad in the activity held by an InterstitialAdCallback. For any other value it
 * reloads reminders in MainActivity35. The target must have the type its kind expects, or the cast
 * throws ClassCastException.
 */
package app.bible.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.appcompat.widget.ChapterReadRunnable;

import com.smart.wise.bible.VerseActivity;
import com.smart.wise.bible_rsv.RevisedStandardChapterActivity;
import com.smart.wise.reminder.MainActivity35;

import app.bible.ui3.InterstitialAdCallback;
import app.tasks.ChapterRunnable;
import app.tasks.RetryRunnable;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    @Override
    public final void run() {
        // kind selects which target and action this runnable serves
        switch (kind) {
            case 0: {
                VerseActivity activity = (VerseActivity)target;
                try {
                    Runnable runnable;
                    // Only a chapter reported as 0 (not completed) is written; any other value
                    // skips the write and posts a RetryRunnable instead.
                    if (activity.progressDbHelper.isChapterCompleted(activity.bookName, activity.verseIndex) == 0) {
                        SQLiteOpenHelper helper = activity.progressDbHelper;
                        String bookName = activity.bookName;
                        int j = activity.verseIndex;
                        SQLiteDatabase db = helper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("isCompleted", Integer.valueOf(1));
                        // The row is matched by bookName and chapterNumber, with the activity's
                        // verseIndex used as the chapter number.
                        db.update("chapters", values, "bookName = ? AND chapterNumber = ?",
                                new String[]{bookName, String.valueOf(j)});
                        db.close();
                        runnable = new ChapterRunnable(activity, 2);
                    } else {
                        runnable = new RetryRunnable(activity, 3);
                    }
                    // Whatever thread runs this, the follow-up runs on the UI thread.
                    activity.runOnUiThread(runnable);
                } catch (Exception e) {
                    Log.e("DatabaseError", "Error during database operation", e);
                    activity.runOnUiThread(new ChapterReadRunnable(activity, 3));
                }
                return;
            }
            case 1: {
                InterstitialAdCallback callback = (InterstitialAdCallback)target;
                RevisedStandardChapterActivity activity = callback.activity;
                activity.loadInterstitialAd();
                return;
            }
            default: {
                MainActivity35 activity = (MainActivity35)target;
                activity.loadReminders();
                return;
            }
        }
    }

    /**
     * Note the argument order: target first, kind last.
     */
    public DispatchRunnable(Object target, int intValue) {
        super();
        this.kind = intValue;
        this.target = target;
    }
}
