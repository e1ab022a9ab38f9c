/*
 * Keeps one row per Bible chapter with a completion flag in its own SQLite database, separate from
 * the bookmarks one. On first creation the table is filled from a fixed book list with every
 * chapter marked not completed, and isChapterCompleted reads a flag back by book name and chapter
 * number. Because onUpgrade drops and refills the table, a version change resets all progress.
 */
package app.bible.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ChapterProgressDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "bible_gnb.db";
    /**
     * Bumping this value triggers onUpgrade, which wipes and re-seeds the chapters table.
     */
    private static final int DATABASE_VERSION = 4;

    public ChapterProgressDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create the chapters table
        String createTable = "CREATE TABLE chapters ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "bookName TEXT, "
                + "chapterNumber INTEGER, "
                + "isCompleted INTEGER)"; // 0: Not Completed, 1: Completed
        db.execSQL(createTable);

        // Prepopulate chapters for all books
        HashMap<String, Integer> bibleBooks = new LinkedHashMap<>();
        bibleBooks.put("Genesis", 50);
        bibleBooks.put("Exodus", 40);
        bibleBooks.put("Leviticus", 27);
        bibleBooks.put("Numbers", 36);
        bibleBooks.put("Deuteronomy", 34);
        bibleBooks.put("Joshua", 24);
        bibleBooks.put("Judges", 21);
        bibleBooks.put("Ruth", 4);
        bibleBooks.put("1 Samuel", 31);
        bibleBooks.put("2 Samuel", 24);
        bibleBooks.put("1 Kings", 22);
        bibleBooks.put("2 Kings", 25);
        bibleBooks.put("1 Chronicles", 29);
        bibleBooks.put("2 Chronicles", 36);
        bibleBooks.put("Ezra", 10);
        bibleBooks.put("Nehemiah", 13);
        bibleBooks.put("Tobit", 14);
        bibleBooks.put("Judit", 16);
        bibleBooks.put("Esther", 10);
        bibleBooks.put("1 Maccabees", 16);
        bibleBooks.put("2 Maccabees", 15);

        bibleBooks.put("Job", 42);
        bibleBooks.put("Psalms", 150);
        bibleBooks.put("Proverbs", 31);
        bibleBooks.put("Ecclesiastes", 12);
        bibleBooks.put("Song of Solomon", 8);
        bibleBooks.put("Wisdom", 19);
        bibleBooks.put("Sirach", 51);
        bibleBooks.put("Isaiah", 66);
        bibleBooks.put("Jeremiah", 52);
        bibleBooks.put("Lamentations", 5);
        bibleBooks.put("Baruch", 5);
        bibleBooks.put("Ezekiel", 48);
        bibleBooks.put("Daniel", 12);
        bibleBooks.put("Hosea", 14);
        bibleBooks.put("Joel", 3);
        bibleBooks.put("Amos", 9);
        bibleBooks.put("Obadiah", 1);
        bibleBooks.put("Jonah", 4);
        bibleBooks.put("Micah", 7);
        bibleBooks.put("Nahum", 3);
        bibleBooks.put("Habakkuk", 3);
        bibleBooks.put("Zephaniah", 3);
        bibleBooks.put("Haggai", 2);
        bibleBooks.put("Zechariah", 14);
        bibleBooks.put("Malachi", 4);
        bibleBooks.put("Matthew", 28);
        bibleBooks.put("Mark", 16);
        bibleBooks.put("Luke", 24);
        bibleBooks.put("John", 21);
        bibleBooks.put("Acts", 28);
        bibleBooks.put("Romans", 16);
        bibleBooks.put("1 Corinthians", 16);
        bibleBooks.put("2 Corinthians", 13);
        bibleBooks.put("Galatians", 6);
        bibleBooks.put("Ephesians", 6);
        bibleBooks.put("Philippians", 4);
        bibleBooks.put("Colossians", 4);
        bibleBooks.put("1 Thessalonians", 5);
        bibleBooks.put("2 Thessalonians", 3);
        bibleBooks.put("1 Timothy", 6);
        bibleBooks.put("2 Timothy", 4);
        bibleBooks.put("Titus", 3);
        bibleBooks.put("Philemon", 1);
        bibleBooks.put("Hebrews", 13);
        bibleBooks.put("James", 5);
        bibleBooks.put("1 Peter", 5);
        bibleBooks.put("2 Peter", 3);
        bibleBooks.put("1 John", 5);
        bibleBooks.put("2 John", 1);
        bibleBooks.put("3 John", 1);
        bibleBooks.put("Jude", 1);
        bibleBooks.put("Revelation", 22);

        // Insert chapters into the database
        for (Map.Entry<String, Integer> book : bibleBooks.entrySet()) {
            // Book names are stored exactly as spelled here, so lookups in isChapterCompleted must
            // pass the same string, case and spacing included.
            String bookName = book.getKey();
            int totalChapters = book.getValue();

            // Chapters are numbered from 1 to the book's count, so Genesis with 50 gets
            // chapterNumber 1 through 50 and a one-chapter book such as Obadiah gets a single row.
            for (int i = 1; i <= totalChapters; i++) {
                ContentValues values = new ContentValues();
                values.put("bookName", bookName);
                values.put("chapterNumber", i);
                values.put("isCompleted", 0); // Default: Not completed
                db.insert("chapters", null, values);
            }
        }
    }

    /**
     * Returns the stored flag, 1 for completed and 0 otherwise; when no row matches the name and
     * number it also returns 0, so an unknown book cannot be told apart from an unread chapter.
     */
    public int isChapterCompleted(String bookName, int chapterNumber) {
        SQLiteDatabase db = getReadableDatabase();
        // The chapter number is bound as a string argument; SQLite applies the column's INTEGER
        // affinity to it, so "3" matches chapterNumber 3.
        Cursor cursor = db.rawQuery(
                "SELECT isCompleted FROM chapters WHERE bookName = ? AND chapterNumber = ?",
                new String[]{bookName, String.valueOf(chapterNumber)}
        );

        int isCompleted = 0;
        if (cursor.moveToFirst()) {
            isCompleted = cursor.getInt(cursor.getColumnIndexOrThrow("isCompleted"));
        }
        // The cursor and the database are both closed before returning, so each call reopens the
        // database through getReadableDatabase.
        cursor.close();
        db.close();
        return isCompleted;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop then recreate: onCreate both builds the table and re-seeds it, leaving every
        // chapter at 0.
        db.execSQL("DROP TABLE IF EXISTS chapters");
        onCreate(db);
    }
}
