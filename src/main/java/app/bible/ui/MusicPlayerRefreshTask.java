package app.bible.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.smart.wise.bible.GoodNewsProgress;

import java.util.ArrayList;

import app.bible.progress.BookProgressItem;
import app.bible.progress.ProgressAdapter;

/**
 * kind picks the job and the type target must have. Kind 0 (GoodNewsProgress, on its executor):
 * the completed share of every book in bible_gnb.db, shown in the activity's list.
 */
public final class MusicPlayerRefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public MusicPlayerRefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                GoodNewsProgress activity = (GoodNewsProgress) target;
                ArrayList<BookProgressItem> list = new ArrayList<>();
                // This runs on the executor. The views are touched only inside runOnUiThread
                // below.
                SQLiteDatabase db = activity.progressDbHelper.getReadableDatabase();
                // Books in the order the helper inserted them; the percent is rounded.
                Cursor cursor = db.rawQuery("SELECT bookName, COUNT(*), SUM(isCompleted) FROM chapters"
                        + " GROUP BY bookName ORDER BY MIN(id)", null);
                while (cursor.moveToNext()) {
                    int total = cursor.getInt(1);
                    int done = cursor.getInt(2);
                    // The total > 0 guard avoids division by zero. For example, 3 of 50 chapters
                    // gives 6, and 1 of 3 gives 33.33, which rounds to 33.
                    int percent = total > 0 ? (int) Math.round(done * 100.0 / total) : 0;
                    // A book is completed only when all its chapters are done, and in progress
                    // only when some are. With none done, both flags are false.
                    list.add(new BookProgressItem(cursor.getString(0), percent, total > 0 && done == total, done > 0 && done < total));
                }
                cursor.close();
                // The database is closed before posting, and the list is not changed after it is
                // handed to the UI thread.
                db.close();
                // Each run replaces the adapter and the click listener wholesale.
                activity.runOnUiThread(() -> {
                    activity.progressAdapter = new ProgressAdapter(activity, list);
                    activity.chapterListView.setAdapter(activity.progressAdapter);
                    activity.chapterListView.setOnItemClickListener(new ChartItemClickListener(activity, list));
                });
                break;
            }
            // Kinds 1 and 5 touch the UI, so they must be posted to the main thread.
            case 1:
                // NJB verse screen: marking the chapter as read failed (app.tasks.ChapterRunnable case 4).
                android.widget.Toast.makeText((com.smart.wise.bible_njb.VerseActivity) target,
                        "Could not update the chapter status.", android.widget.Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // Daily Missal: opens today's reading.
                ((com.smart.wise.readings.DailyReadingsMainActivity) target).loadReadingForDate(java.util.Calendar.getInstance());
                break;
            case 5:
                // Music player: the song has ended, so the player is released and the controls reset.
                ((com.smart.wise.song.MusicPlayerActivity) target).stopPlayback();
                break;
            default:
                break;
        }
    }
}
