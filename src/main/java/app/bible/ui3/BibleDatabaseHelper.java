/*
 * Copies a bundled SQLite file from the app assets into the app's databases folder on first
 * construction and keeps a read-only handle to it. It then runs the app's queries against the
 * texts and chapters tables, turning rows into VerseItem and Book objects. The schema comes only
 * from that asset: onCreate and onUpgrade do nothing, so the version number never creates or
 * alters tables. getHighlightedChapters, getAllChapters and getVerses read through the read-only
 * database field. searchVerses and updateHighlight instead open handles through SQLiteOpenHelper
 * itself, and updateHighlight, the only writer here, closes its handle after each update.
 */
package app.bible.ui3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class BibleDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Serves both as the asset name read in copyDatabase and as the file name under databasePath.
     */
    private static final String DATABASE_NAME = "revised.db";
    /**
     * Kept so copyDatabase can reach the asset manager after construction.
     */
    public final Context context;
    /**
     * Opened in the constructor after any copy has finished, so it always points at the copied
     * file rather than an empty one.
     */
    public SQLiteDatabase database;
    /**
     * Static and reassigned by every construction to dataDir plus "/databases/"; copyDatabase
     * depends on the constructor having set it first.
     */
    public static String databasePath;

    public BibleDatabaseHelper(Context context) {
        // Version 12 has no schema effect here, because onCreate and onUpgrade are both empty.
        super(context, DATABASE_NAME, null, 12);
        this.context = context;
        databasePath = context.getApplicationInfo().dataDir + "/databases/";
        // On first run the bundled database is copied from the assets
        if (!new File(databasePath + DATABASE_NAME).exists()) {
            // Opening and closing through the helper first makes SQLiteOpenHelper create the
            // databases directory and an empty file. The FileOutputStream in copyDatabase then has
            // a folder to write into, and the copy overwrites that empty file.
            getReadableDatabase();
            close();
            try {
                copyDatabase();
            } catch (IOException unused) {
                // The IOException becomes an Error, so a failed copy ends construction instead of
                // leaving the app on an empty database.
                throw new Error("Error copying database");
            }
        }
        // Opened read-only; writes on this handle fail.
        this.database = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
    }

    public void copyDatabase() throws IOException {
        InputStream input = this.context.getAssets().open(DATABASE_NAME);
        FileOutputStream fileOutputStream = new FileOutputStream(databasePath + DATABASE_NAME);
        // Copies in 1024-byte chunks. read returns -1 at the end of the stream, which sends the
        // loop into the else branch, where the streams are flushed and closed.
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read > 0) {
                fileOutputStream.write(buffer, 0, read);
            } else {
                fileOutputStream.flush();
                fileOutputStream.close();
                input.close();
                return;
            }
        }
    }

    /**
     * Substring search over verse text. The query is wrapped in % on both sides and bound as an
     * argument, so it cannot alter the SQL, but any % or _ inside it still act as LIKE wildcards.
     * For query "light" the pattern is "%light%"; an empty query gives "%%", which matches every
     * row whose text is not null.
     */
    public ArrayList<VerseItem> searchVerses(String query) {
        ArrayList<VerseItem> arrayList = new ArrayList<>();
        // A helper-managed handle, separate from the read-only database field the other read
        // methods use.
        SQLiteDatabase readableDatabase = getReadableDatabase();
        String[] args = {"%" + query + "%"};
        try {
            try (Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM texts WHERE text LIKE ?", args)) {
                while (rawQuery.moveToNext()) {
                    VerseItem verseItem = new VerseItem();
                    // Most columns are looked up by name, but chapterName and chapterId read fixed
                    // positions of SELECT *, so they depend on the column order of the texts
                    // table.
                    verseItem.verseId = rawQuery.getInt(rawQuery.getColumnIndexOrThrow("_id"));
                    verseItem.verseText = rawQuery.getString(rawQuery.getColumnIndexOrThrow("text"));
                    verseItem.position = rawQuery.getInt(rawQuery.getColumnIndexOrThrow("position"));
                    verseItem.chapterName = rawQuery.getString(17);
                    verseItem.chapterId = rawQuery.getInt(0);
                    verseItem.chapterNumber = rawQuery.getInt(rawQuery.getColumnIndexOrThrow("chapter_num"));
                    arrayList.add(verseItem);
                }
            }
        } catch (SQLiteException e2) {
            StringBuilder message = new StringBuilder("SQL Exception during query execution in searchVerses: ");
            message.append(e2.getMessage());
            Log.e("DatabaseHelperClass", message.toString(), e2);
            // The exception is logged, then rethrown, so callers still see the failure; the count
            // log below runs only after a successful query.
            throw e2;
        }
        StringBuilder countMessage = new StringBuilder("Search results count: ");
        countMessage.append(arrayList.size());
        Log.d("DatabaseHelperClass", countMessage.toString());
        return arrayList;
    }

    /**
     * Synchronized on this helper so two highlight writes do not overlap. A SQLiteException is
     * only logged, so callers get no signal that the write failed.
     */
    public synchronized void updateHighlight(int verseId, String highlight) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("highlight", highlight);
            // Matches by primary key. A null highlight stores SQL NULL, and a verseId with no row
            // updates nothing without error.
            writableDatabase.update("texts", contentValues, "_id = ?", new String[]{String.valueOf(verseId)});
            writableDatabase.close();
        } catch (SQLiteException e2) {
            StringBuilder message = new StringBuilder("SQL Exception during updateHighlight: ");
            message.append(e2.getMessage());
            Log.e("DatabaseHelperClass", message.toString(), e2);
        }
    }

    /**
     * Verses that carry a highlight-list entry (texts.bookmark set by HighlightButtonListener) and
     * still have a highlight.
     */
    public ArrayList<VerseItem> getHighlightedChapters() {
        ArrayList<VerseItem> arrayList = new ArrayList<>();
        // Empty-string highlights are excluded as well as NULL ones, so a verse whose highlight
        // was cleared either way drops out of this list.
        try (Cursor cursor = this.database.rawQuery("SELECT * FROM texts WHERE bookmark IS NOT NULL AND highlight IS NOT NULL AND highlight <> ''", null)) {
            while (cursor.moveToNext()) {
                VerseItem item = new VerseItem();
                item.verseId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                item.bookName = cursor.getString(cursor.getColumnIndexOrThrow("book_name"));
                item.bookmarkChapter = cursor.getString(cursor.getColumnIndexOrThrow("chapter_number_id"));
                item.bookmarkVerse = cursor.getInt(cursor.getColumnIndexOrThrow("position_id"));
                item.bookmarkText = cursor.getString(cursor.getColumnIndexOrThrow("bookmark"));
                item.bookmarkDate = cursor.getString(cursor.getColumnIndexOrThrow("bookmark_date"));
                item.highlight = cursor.getString(cursor.getColumnIndexOrThrow("highlight"));
                item.verseText = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                item.chapterId = cursor.getInt(cursor.getColumnIndexOrThrow("chapter_id"));
                // chapterName is filled from book_name, not from a separate chapter column.
                item.chapterName = item.bookName;
                item.chapterNumber = cursor.getInt(cursor.getColumnIndexOrThrow("chapter_num"));
                item.position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Reads every row of chapters into Book objects in cursor order; an empty table or a null
     * cursor gives an empty list. Each return path closes the cursor, and the catch closes it
     * before rethrowing any error.
     */
    public ArrayList<Book> getAllChapters() {
        ArrayList<Book> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("SELECT _id, title, num,total_verse,english, short_title, book_color FROM chapters", null);
            if (cursor != null && cursor.moveToFirst()) {
                // Column indexes are resolved once, before the loop. getColumnIndexOrThrow throws
                // IllegalArgumentException for a missing column, which the catch below passes on
                // after closing the cursor.
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("title");
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("num");
                int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("total_verse");
                int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("short_title");
                int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("book_color");
                int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("english");
                if (columnIndexOrThrow != -1 && columnIndexOrThrow7 != -1 && columnIndexOrThrow2 != -1 && columnIndexOrThrow3 != -1 && columnIndexOrThrow4 != -1 && columnIndexOrThrow5 != -1 && columnIndexOrThrow6 != -1) {
                    do {
                        int id = cursor.getInt(columnIndexOrThrow);
                        String title = cursor.getString(columnIndexOrThrow2);
                        int num = cursor.getInt(columnIndexOrThrow3);
                        // total_verse is read as a String and handed to Book unchanged.
                        String totalVerse = cursor.getString(columnIndexOrThrow4);
                        String shortTitle = cursor.getString(columnIndexOrThrow5);
                        String bookColor = cursor.getString(columnIndexOrThrow6);
                        String english = cursor.getString(columnIndexOrThrow7);
                        // Book takes english last, after bookColor, although the SELECT lists
                        // english before short_title.
                        arrayList.add(new Book(id, title, num, totalVerse, shortTitle, bookColor, english));
                    } while (cursor.moveToNext());
                    cursor.close();
                    return arrayList;
                }
                cursor.close();
                return arrayList;
            }
            if (cursor == null) {
                return arrayList;
            }
            cursor.close();
            return arrayList;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Loads the verses matching both chapter_id and chapter_num; negative arguments throw
     * IllegalArgumentException before any query. Any exception during the query or while reading
     * rows is printed and not rethrown, and the verses read up to that point are returned.
     */
    public ArrayList<VerseItem> getVerses(int chapterId, int chapterNum) {
        ArrayList<VerseItem> arrayList = new ArrayList<>();
        if (chapterId < 0) {
            throw new IllegalArgumentException("Chapter ID must be non-negative");
        }
        if (chapterNum < 0) {
            throw new IllegalArgumentException("Position must be non-negative");
        }
        Cursor cursor = null;
        try {
            try {
                // Both values are bound as strings; for example, getVerses(5, 2) binds "5" and
                // "2".
                cursor = this.database.rawQuery("SELECT _id, chapter_id, chapter_num, position, highlight, text FROM texts WHERE chapter_id = ? AND chapter_num=?", new String[]{String.valueOf(chapterId), String.valueOf(chapterNum)});
                if (cursor != null) {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("chapter_id");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("text");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("position");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("chapter_num");
                    int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("highlight");
                    if (cursor.moveToFirst()) {
                        do {
                            int position = cursor.getInt(columnIndexOrThrow4);
                            int id = cursor.getInt(columnIndexOrThrow);
                            int verseChapterId = cursor.getInt(columnIndexOrThrow2);
                            String string = cursor.getString(columnIndexOrThrow3);
                            String highlight = cursor.getString(columnIndexOrThrow6);
                            // A null or blank text stops the loop with IllegalStateException. The
                            // catch just below takes it, so the caller receives only the verses
                            // before that row, not an exception.
                            if (string == null || string.trim().isEmpty()) {
                                throw new IllegalStateException("Verse text cannot be null or empty");
                            }
                            // Argument order: id, chapter id, text, position, chapter_num, then
                            // highlight, which may be null.
                            arrayList.add(new VerseItem(id, verseChapterId, string, position, cursor.getInt(columnIndexOrThrow5), highlight));
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Closes the cursor on both the normal path and the caught-exception path; the outer
            // catch handles throwables that the inner catch lets through.
            if (cursor != null) {
                cursor.close();
            }
            return arrayList;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }
}
