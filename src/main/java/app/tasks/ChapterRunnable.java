/*
 * Runs one of several small jobs, chosen by the integer id given at construction, and casts the
 * stored target to the type that job needs. Id 0 starts profile writing on a one-thread executor.
 * Ids 1, 3 and 6 reset or reload interstitial ads, and id 2 opens a progress screen. Id 4 marks a
 * chapter complete in SQLite, and id 5 builds reading progress for 84 books and posts it to the UI
 * thread. Any other id shows a toast. Each id must be paired with a target of the matching type,
 * or the cast throws ClassCastException.
 */
package app.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import app.actions.ActionRunnable;
import app.bible.progress.BookProgressItem;
import app.bible.progress.ProgressLoadTask;
import app.bible.ui.MusicPlayerRefreshTask;
import app.bible.ui2.AdDismissListener;
import app.listeners2.ViewActionListener;

import com.smart.wise.bible.ChapterActivity;
import com.smart.wise.bible.GoodNewsProgress;
import com.smart.wise.bible.VerseActivity;
import com.smart.wise.bible_rsv.completed.RevisedStandardProgressActivity;
import com.smart.wise.readings.ReadingMainActivity;
import com.smart.wise.reminder.MainActivity35;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Both fields are final, so an instance always runs the same branch, on whatever thread calls run.
 */
public final class ChapterRunnable implements Runnable {
    /**
     * Untyped receiver; each branch casts it to its own type, such as a Context, an activity, or a
     * listener that holds an activity.
     */
    public final Object target;
    /**
     * Selects the branch in run; only 0 through 6 have their own cases, and every other value
     * falls to the default branch.
     */
    public final int id;

    public ChapterRunnable(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                final Context context = (Context) target;
                // Core size 0 and maximum 1 with an unbounded queue: the pool starts one worker on
                // demand for the queued task, and the zero keep-alive lets that worker exit once
                // it is idle.
                final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                        0,
                        1,
                        0L, // keepAliveTime: 0 milliseconds
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>()
                );
                // RetryRunnable id 0 writes the profile for this Context on the pool thread, off
                // the thread that runs this branch.
                executor.execute(new RetryRunnable(context, 0));
                break;
            case 1:
                final ChapterActivity chapterActivity = (ChapterActivity) target;
                // getAndSet clears the loading flag atomically and returns its old value, so the
                // ad reference is dropped only if the flag was set; if it was already false, the
                // ad field is left as it was.
                final boolean andSet = chapterActivity.adLoading.getAndSet(false);
                if (andSet) {
                    chapterActivity.interstitialAd = null;
                }
                break;
            case 2:
                final VerseActivity verseActivity = (VerseActivity) target;
                // Opens the progress screen from the verse screen; the intent carries no extras.
                Intent intent = new Intent(verseActivity, GoodNewsProgress.class);
                verseActivity.startActivity(intent);
                break;
            case 3:
                AdDismissListener adDismissListener = (AdDismissListener) target;
                // The listener holds the activity it belongs to; that activity is asked to request
                // a new interstitial ad.
                com.smart.wise.bible_njb.ChapterActivity chapterActivity2 = adDismissListener.activity;
                chapterActivity2.loadInterstitialAd();
                break;
            case 4:
                final com.smart.wise.bible_njb.VerseActivity verseActivity2 = (com.smart.wise.bible_njb.VerseActivity) target;
                // Database work runs on the calling thread, and each outcome is reported through
                // runOnUiThread, so the follow-up UI work happens on the main thread.
                try {
                    // Only a status of 0 leads to an update; any other value takes the
                    // already-completed path.
                    if (verseActivity2.dbHelper.getCompletionStatus(verseActivity2.bookName, verseActivity2.versePosition) == 0) {
                        final SQLiteOpenHelper helper = verseActivity2.dbHelper;
                        final String bookName = verseActivity2.bookName;
                        final int versePosition = verseActivity2.versePosition;
                        final SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("isCompleted", Integer.valueOf(1));
                        // Sets isCompleted to 1 on rows that match both the book name and
                        // versePosition, used here as chapterNumber; the number is passed as a
                        // string because selection arguments are strings. The returned row count
                        // is ignored, so a chapter with no row changes nothing and raises no
                        // error.
                        writableDatabase.update("chapters", contentValues, "bookName = ? AND chapterNumber = ?", new String[]{bookName, String.valueOf(versePosition)});
                        writableDatabase.close();
                        // Success and already-completed outcomes go to different UI callbacks,
                        // with the same activity as their target.
                        verseActivity2.runOnUiThread(new ViewActionListener(verseActivity2, 4));
                    } else {
                        verseActivity2.runOnUiThread(new ActionRunnable(verseActivity2, 2));
                    }
                } catch (Exception ex) {
                    // An exception from the status check, from opening the database or from the
                    // update is logged with its stack trace and reported through a third UI
                    // callback.
                    Log.e("DatabaseError", "Error during database operation", (Throwable)ex);
                    verseActivity2.runOnUiThread(new MusicPlayerRefreshTask(verseActivity2, 1));
                }
                break;
            case 5:
                final RevisedStandardProgressActivity revisedStandardProgressActivity = (RevisedStandardProgressActivity) target;
                // progressDbHelper must be set. Null throws NullPointerException before any work.
                Objects.requireNonNull(revisedStandardProgressActivity.progressDbHelper);
                // The array order becomes the order of the progress list given to the UI; it has
                // 84 entries, which matches the loop bound below.
                final String[] array = { "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth", "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra", "Nehemiah", "Esther", "1 Esdras", "Tobit", "Judith", "Greek Esther", "Job", "Psalms", "Psalm 151", "Proverbs", "Ecclesiastes", "Song of Solomon", "Wisdom", "Sirach", "Isaiah", "Jeremiah", "Lamentations", "Letter of Jeremiah", "Baruch", "Song of the Three Young Men", "Susanna", "Ezekiel", "Daniel", "Bel and the Dragon", "Hosea", "Joel", "Amos", "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah", "Malachi", "1 Maccabees", "2 Maccabees", "3 Maccabees", "4 Maccabees", "2 Esdras", "Prayer of Manasseh", "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians", "2 Corinthians", "Galatians", "Ephesians", "Philippians", "Colossians", "1 Thessalonians", "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon", "Hebrews", "James", "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude", "Revelation" };
                final ArrayList list = new ArrayList();
                Objects.requireNonNull(revisedStandardProgressActivity.progressDbHelper);
                // The last completed chapter is read once, before the loop; it is parsed below as
                // book_chapter, and a missing key gives null, which marks no book as last
                // completed.
                final String string = revisedStandardProgressActivity.getSharedPreferences("BiblePrefs", 0).getString("last_completed_chapter", (String)null);
                // The bound is a fixed 84, so a book added to the array without raising it is left
                // out, and an array shorter than 84 throws ArrayIndexOutOfBoundsException.
                for (int i2 = 0; i2 < 84; ++i2) {
                    final String s = array[i2];
                    Objects.requireNonNull(revisedStandardProgressActivity.progressDbHelper);
                    Objects.requireNonNull(s);
                    int n3 = 0;
                    // Maps each book name to its chapter count. Every name in the array has a case
                    // here; the default 0 applies only to a name added without one. Names with the
                    // same count share one label group, so to change one book's count, move its
                    // label rather than the group's number.
                    switch (s) {
                        default:
                            n3 = 0;
                            break;
                        case "Exodus":
                            n3 = 40;
                            break;
                        case "Genesis":
                            n3 = 50;
                            break;
                        case "Deuteronomy":
                            n3 = 34;
                            break;
                        case "1 Kings":
                        case "Revelation":
                            n3 = 22;
                            break;
                        case "1 Chronicles":
                            n3 = 29;
                            break;
                        case "Song of Solomon":
                            n3 = 8;
                            break;
                        case "Ecclesiastes":
                        case "Daniel":
                            n3 = 12;
                            break;
                        case "Leviticus":
                            n3 = 27;
                            break;
                        case "Ezekiel":
                            n3 = 48;
                            break;
                        case "Micah":
                        case "3 Maccabees":
                            n3 = 7;
                            break;
                        case "James":
                        case "1 John":
                        case "1 Thessalonians":
                        case "1 Peter":
                        case "Baruch":
                        case "Lamentations":
                            n3 = 5;
                            break;
                        case "Hosea":
                        case "Tobit":
                        case "Zechariah":
                            n3 = 14;
                            break;
                        case "Job":
                            n3 = 42;
                            break;
                        case "1 Esdras":
                        case "Amos":
                            n3 = 9;
                            break;
                        case "4 Maccabees":
                            n3 = 18;
                            break;
                        case "Numbers":
                        case "2 Chronicles":
                            n3 = 36;
                            break;
                        case "Greek Esther":
                        case "Ezra":
                        case "Esther":
                            n3 = 10;
                            break;
                        case "Proverbs":
                        case "1 Samuel":
                            n3 = 31;
                            break;
                        case "2 Maccabees":
                            n3 = 15;
                            break;
                        case "Jeremiah":
                            n3 = 52;
                            break;
                        case "Wisdom":
                            n3 = 19;
                            break;
                        case "Luke":
                        case "2 Samuel":
                        case "Joshua":
                            n3 = 24;
                            break;
                        case "Judges":
                        case "John":
                            n3 = 21;
                            break;
                        case "Ephesians":
                        case "1 Timothy":
                        case "Galatians":
                            n3 = 6;
                            break;
                        case "Acts":
                        case "Matthew":
                            n3 = 28;
                            break;
                        case "Malachi":
                        case "Colossians":
                        case "Philippians":
                        case "Ruth":
                        case "Jonah":
                        case "2 Timothy":
                            n3 = 4;
                            break;
                        case "Sirach":
                            n3 = 51;
                            break;
                        case "Hebrews":
                        case "2 Corinthians":
                        case "Nehemiah":
                            n3 = 13;
                            break;
                        case "Haggai":
                            n3 = 2;
                            break;
                        case "2 Peter":
                        case "2 Thessalonians":
                        case "Habakkuk":
                        case "Zephaniah":
                        case "Joel":
                        case "Nahum":
                        case "Titus":
                            n3 = 3;
                            break;
                        case "2 Kings":
                            n3 = 25;
                            break;
                        case "2 Esdras":
                        case "Mark":
                        case "1 Maccabees":
                        case "1 Corinthians":
                        case "Romans":
                        case "Judith":
                            n3 = 16;
                            break;
                        case "Psalms":
                            n3 = 150;
                            break;
                        case "Susanna":
                        case "Obadiah":
                        case "Jude":
                        case "Prayer of Manasseh":
                        case "2 John":
                        case "3 John":
                        case "Psalm 151":
                        case "Philemon":
                        case "Bel and the Dragon":
                        case "Song of the Three Young Men":
                        case "Letter of Jeremiah":
                            n3 = 1;
                            break;
                        case "Isaiah":
                            n3 = 66;
                            break;
                    }
                    // The database is opened and closed once per book, 84 times in each run; each
                    // query counts this book's rows that have isCompleted = 1.
                    final SQLiteDatabase readableDatabase = revisedStandardProgressActivity.progressDbHelper.getReadableDatabase();
                    final Cursor rawQuery = readableDatabase.rawQuery("SELECT COUNT(*) FROM chapters WHERE bookName = ? AND isCompleted = 1", new String[] { s });
                    int int1;
                    // COUNT(*) returns one row, so moveToFirst normally succeeds; the else branch
                    // keeps the count at 0.
                    if (rawQuery.moveToFirst()) {
                        int1 = rawQuery.getInt(0);
                    }
                    else {
                        int1 = 0;
                    }
                    rawQuery.close();
                    readableDatabase.close();
                    int round;
                    if (n3 > 0) {
                        // Rounds to the nearest percent: for example, Daniel with 5 of 12
                        // completed gives 5 / 12 * 100 = 41.67, which rounds to 42. The n3 guard
                        // means a count of 0 yields 0 instead of a division by zero.
                        round = (int)Math.round(int1 / (double)n3 * 100.0);
                    }
                    else {
                        round = 0;
                    }
                    // A book counts as complete only when its completed count equals its chapter
                    // count exactly.
                    final boolean b = int1 == n3;
                    boolean equals = false;
                    boolean b2 = false;
                    lastCompletedCheck: {
                        // startsWith is only a first filter; the exact book match is checked after
                        // the split. For example, "Daniel_4" checked for Daniel splits into
                        // "Daniel" and "4", and since 4 <= 12 the item is flagged as last
                        // completed.
                        if (string != null && string.startsWith(s)) {
                            final String[] split = string.split("_");
                            // A value with no underscore, or with more than one, fails this test
                            // and leaves the flag false; a second part that is not a number makes
                            // parseInt throw NumberFormatException out of run.
                            if (split.length == 2) {
                                final String s2 = split[0];
                                final int int2 = Integer.parseInt(split[1]);
                                // The stored chapter must also be no greater than the book's
                                // chapter count.
                                if (s2.equals(s) && int2 <= n3) {
                                    equals = true;
                                }
                                b2 = equals;
                                break lastCompletedCheck;
                            }
                        }
                        b2 = false;
                    }
                    // Each item carries the book name, the percentage, the full-completion flag
                    // and the last-completed flag.
                    list.add(new BookProgressItem(s, round, b, b2));
                }
                // The whole list is posted to the UI thread once, after all 84 books; if any step
                // above throws, nothing is posted.
                revisedStandardProgressActivity.runOnUiThread(new ProgressLoadTask(revisedStandardProgressActivity, list));
                break;
            case 6:
                // The callback's owner activity is asked to load a new interstitial ad, as id 3
                // does for the other activity type.
                final ReadingMainActivity owner = ((ReadingMainActivity.AdCallback) target).owner;
                owner.loadInterstitialAd();
                break;
            default:
                // Reached for any id outside 0 to 6; the target must be a MainActivity35, and the
                // toast uses its application context.
                final Context applicationContext = ((MainActivity35) target).getApplicationContext();
                Toast.makeText(applicationContext, "Reminder deleted", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
