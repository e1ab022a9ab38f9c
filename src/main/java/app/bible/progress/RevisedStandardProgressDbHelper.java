/*
 * Keeps per-chapter reading state in a SQLite table named chapters inside bible_rsv.db. On first
 * creation it seeds one row per chapter of every listed book, all marked unfinished. On any
 * version change it drops the table and seeds it again, which loses every completion mark.
 * markChapterCompleted sets the flag for one book and chapter and also records that pair in shared
 * preferences; isChapterCompleted reads the flag back. Each method opens and closes its own
 * database handle.
 */
package app.bible.progress;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class RevisedStandardProgressDbHelper extends SQLiteOpenHelper {
    public RevisedStandardProgressDbHelper(Context context) {
        // Database version 9; raising it runs onUpgrade, which wipes all progress.
        super(context, "bible_rsv.db", null, 9);
    }

    /**
     * Matches the row by exact book name and chapter number. If no row matches, nothing is
     * updated, but the preference below is still written.
     */
    public final void markChapterCompleted(String bookName, int chapterNumber, Context context) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("isCompleted", 1);
        String[] selectionArgs = new String[2];
        selectionArgs[0] = bookName;
        // The chapter number goes in as text; because the column has INTEGER affinity, SQLite
        // compares "3" with 3 as numbers, so it still matches.
        selectionArgs[1] = String.valueOf(chapterNumber);
        writableDatabase.update("chapters", contentValues, "bookName = ? AND chapterNumber = ?", selectionArgs);
        // The saved value joins book and chapter, e.g. "Genesis_3".
        SharedPreferences.Editor editor = context.getSharedPreferences("BiblePrefs", Context.MODE_PRIVATE).edit();
        editor.putString("last_completed_chapter", bookName + "_" + chapterNumber);
        // apply saves the preference asynchronously, so the method does not wait for the disk
        // write.
        editor.apply();
        writableDatabase.close();
    }

    /**
     * Returns the stored flag, 1 once marked and 0 as seeded. It also returns 0 when no row
     * matches, so unknown books or chapters read as not completed.
     */
    public final int isChapterCompleted(String bookName, int chapterNumber) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        String[] selectionArgs = new String[2];
        selectionArgs[0] = bookName;
        selectionArgs[1] = String.valueOf(chapterNumber);
        Cursor cursor = readableDatabase.rawQuery("SELECT isCompleted FROM chapters WHERE bookName = ? AND chapterNumber = ?", selectionArgs);
        // Reads only the first matching row; getColumnIndexOrThrow throws if the column is absent.
        int completed = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow("isCompleted")) : 0;
        cursor.close();
        readableDatabase.close();
        return completed;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase database) {
        // No unique constraint on bookName and chapterNumber; each pair is unique only because the
        // seeding below inserts it once.
        database.execSQL("CREATE TABLE chapters (id INTEGER PRIMARY KEY AUTOINCREMENT, bookName TEXT, chapterNumber INTEGER, isCompleted INTEGER)");
        // LinkedHashMap keeps insertion order, so rows are inserted book by book in the listed
        // order and ids ascend in that order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("Genesis", 50);
        linkedHashMap.put("Exodus", 40);
        linkedHashMap.put("Leviticus", 27);
        linkedHashMap.put("Numbers", 36);
        linkedHashMap.put("Deuteronomy", 34);
        linkedHashMap.put("Joshua", 24);
        linkedHashMap.put("Judges", 21);
        linkedHashMap.put("Ruth", 4);
        linkedHashMap.put("1 Samuel", 31);
        linkedHashMap.put("2 Samuel", 24);
        linkedHashMap.put("1 Kings", 22);
        linkedHashMap.put("2 Kings", 25);
        linkedHashMap.put("1 Chronicles", 29);
        linkedHashMap.put("2 Chronicles", 36);
        linkedHashMap.put("Ezra", 10);
        linkedHashMap.put("Nehemiah", 13);
        linkedHashMap.put("1 Esdras", 9);
        linkedHashMap.put("Tobit", 14);
        linkedHashMap.put("Judith", 16);
        linkedHashMap.put("Esther", 10);
        linkedHashMap.put("Greek Esther", 10);
        linkedHashMap.put("Job", 42);
        // "Psalms" and "Psalm 151" are separate book names; lookups must use the exact strings
        // stored here.
        linkedHashMap.put("Psalms", 150);
        linkedHashMap.put("Psalm 151", 1);
        linkedHashMap.put("Proverbs", 31);
        linkedHashMap.put("Ecclesiastes", 12);
        linkedHashMap.put("Song of Solomon", 8);
        linkedHashMap.put("Wisdom", 19);
        linkedHashMap.put("Sirach", 51);
        linkedHashMap.put("Isaiah", 66);
        linkedHashMap.put("Jeremiah", 52);
        linkedHashMap.put("Lamentations", 5);
        linkedHashMap.put("Letter of Jeremiah", 1);
        linkedHashMap.put("Baruch", 5);
        linkedHashMap.put("Song of the Three Young Men", 1);
        linkedHashMap.put("Susanna", 1);
        linkedHashMap.put("Ezekiel", 48);
        linkedHashMap.put("Daniel", 12);
        linkedHashMap.put("Bel and the Dragon", 1);
        linkedHashMap.put("Hosea", 14);
        linkedHashMap.put("Joel", 3);
        linkedHashMap.put("Amos", 9);
        linkedHashMap.put("Obadiah", 1);
        linkedHashMap.put("Jonah", 4);
        linkedHashMap.put("Micah", 7);
        linkedHashMap.put("Nahum", 3);
        linkedHashMap.put("Habakkuk", 3);
        linkedHashMap.put("Zephaniah", 3);
        linkedHashMap.put("Haggai", 2);
        linkedHashMap.put("Zechariah", 14);
        linkedHashMap.put("Malachi", 4);
        linkedHashMap.put("1 Maccabees", 16);
        linkedHashMap.put("2 Maccabees", 15);
        linkedHashMap.put("3 Maccabees", 7);
        linkedHashMap.put("4 Maccabees", 18);
        linkedHashMap.put("2 Esdras", 16);
        linkedHashMap.put("Prayer of Manasseh", 1);
        linkedHashMap.put("Matthew", 28);
        linkedHashMap.put("Mark", 16);
        linkedHashMap.put("Luke", 24);
        linkedHashMap.put("John", 21);
        linkedHashMap.put("Acts", 28);
        linkedHashMap.put("Romans", 16);
        linkedHashMap.put("1 Corinthians", 16);
        linkedHashMap.put("2 Corinthians", 13);
        linkedHashMap.put("Galatians", 6);
        linkedHashMap.put("Ephesians", 6);
        linkedHashMap.put("Philippians", 4);
        linkedHashMap.put("Colossians", 4);
        linkedHashMap.put("1 Thessalonians", 5);
        linkedHashMap.put("2 Thessalonians", 3);
        linkedHashMap.put("1 Timothy", 6);
        linkedHashMap.put("2 Timothy", 4);
        linkedHashMap.put("Titus", 3);
        linkedHashMap.put("Philemon", 1);
        linkedHashMap.put("Hebrews", 13);
        linkedHashMap.put("James", 5);
        linkedHashMap.put("1 Peter", 5);
        linkedHashMap.put("2 Peter", 3);
        linkedHashMap.put("1 John", 5);
        linkedHashMap.put("2 John", 1);
        linkedHashMap.put("3 John", 1);
        linkedHashMap.put("Jude", 1);
        linkedHashMap.put("Revelation", 22);
        // Each book with n chapters yields rows numbered 1 to n, e.g. Ruth with 4 gives chapters
        // 1, 2, 3 and 4. SQLiteOpenHelper runs onCreate inside a transaction, so the inserts
        // commit together.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String bookName = (String) entry.getKey();
            int chapterCount = ((Integer) entry.getValue()).intValue();
            for (int chapter = 1; chapter <= chapterCount; chapter++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("bookName", bookName);
                contentValues.put("chapterNumber", Integer.valueOf(chapter));
                contentValues.put("isCompleted", 0);
                database.insert("chapters", null, contentValues);
            }
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // oldVersion is ignored: every upgrade rebuilds the table from scratch.
        database.execSQL("DROP TABLE IF EXISTS chapters");
        onCreate(database);
    }
}
