/*
 * Ships a prebuilt SQLite database in the app assets, copies it into the app's databases directory
 * the first time the helper is constructed, and then answers verse, search and chapter queries
 * against it. The constructor opens a read-only handle in `database`, which getChapters and
 * getVerses use. searchVerses and updateHighlight instead go through the helper's own
 * getReadableDatabase and getWritableDatabase connections. The schema always comes from the copied
 * file, because onCreate and onUpgrade do nothing.
 */
package app.bible.ui2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class BibleDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static, and set again by every constructor; copyDatabase builds its target path from it, so
     * it must be assigned before that call.
     */
    public static String dbPath;
    /**
     * Opened read-only at the end of the constructor; writes from updateHighlight go through a
     * separate helper connection, not this one.
     */
    public SQLiteDatabase database;
    public final Context context;

        public BibleDatabaseHelper(Context context) {
            // Version 9 with an empty onUpgrade means a version change only records the new number
            // and leaves an existing file's tables as they are.
            super(context, "jerusalem.db", null, 9);
            this.context = context;
            dbPath = this.context.getApplicationInfo().dataDir + "/databases/";

            File dbFile = new File(dbPath + "jerusalem.db");

            // The copy runs only when the file is absent, so an existing file is kept even if the
            // asset has changed.
            if (!dbFile.exists()) {
                // Asking the helper for a database first lets it create the databases directory
                // and an empty file, which copyDatabase then overwrites.
                getReadableDatabase();
                try {
                    copyDatabase();
                } catch (IOException e) {
                    // The IOException is rethrown as an Error, so handlers that catch only
                    // Exception do not stop a failed copy from ending construction.
                    throw new Error("Error copying database");
                }
            }

            database = SQLiteDatabase.openDatabase(dbPath + "jerusalem.db", null, SQLiteDatabase.OPEN_READONLY);
        }

    /**
     * Streams the asset into dbPath in 1 KB chunks and overwrites any file already at that path.
     */
    public void copyDatabase() throws IOException {
        InputStream input = context.getAssets().open("jerusalem.db");
        String dbFilePath = dbPath + "jerusalem.db";
        OutputStream output = new FileOutputStream(dbFilePath);

        byte[] buffer = new byte[1024];
        int length;
        // Stops when read returns 0 or -1, the end-of-stream marker.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }

        output.flush();
        output.close();
        input.close();
    }

    /**
     * Substring search: a query of "love" is bound as "%love%", so any verse whose text contains
     * it matches, and an empty query matches every row with non-null text. On SQLiteException it
     * logs and returns the rows collected before the failure.
     */
    public ArrayList<Verse> searchVerses(String query) {
        ArrayList<Verse> verses = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // The query is bound as an argument, so quotes in it cannot change the SQL, but % and _
        // typed by the user still act as LIKE wildcards.
        String[] selectionArgs = { "%" + query + "%" };

        try (Cursor cursor = db.rawQuery("SELECT * FROM texts WHERE text LIKE ?", selectionArgs)) {
            while (cursor.moveToNext()) {
                Verse verse = new Verse();
                // bookId holds the row id, as in getVerses; the other fields are read by column
                // name.
                verse.setBookId(cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
                verse.setVerseText(cursor.getString(cursor.getColumnIndexOrThrow("text")));
                verse.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("position")));
                verse.setBookName(cursor.getString(cursor.getColumnIndexOrThrow("book_name")));
                verse.setChapterId(cursor.getInt(cursor.getColumnIndexOrThrow("chapter_id")));
                verse.setChapterNumber(cursor.getInt(cursor.getColumnIndexOrThrow("chapter_num")));
                verses.add(verse);
            }
        } catch (SQLiteException e) {
            Log.e("DatabaseHelperClass", "SQL Exception during query execution in searchVerses: " + e.getMessage(), e);
        }

        Log.d("DatabaseHelperClass", "Search results count: " + verses.size());
        return verses;
    }

    /**
     * Writes the same color string into both highlight and bookmark for the row whose _id equals
     * id, then closes the writable connection. An id with no row updates nothing, and SQLite
     * errors are only logged.
     */
    public void updateHighlight(int id, String color) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("highlight", color);
            values.put("bookmark", color);
            // A null color clears the date along with the other two columns. Otherwise the date is
            // stored as text: full month name, day, year and 12-hour time with AM/PM, in the
            // device's default locale.
            values.put("bookmark_date", color == null ? null : new java.text.SimpleDateFormat("MMMM dd, yyyy hh:mm a", java.util.Locale.getDefault()).format(new java.util.Date()));
            db.update("texts", values, "_id = ?", new String[]{String.valueOf(id)});
            db.close();
        } catch (SQLiteException e) {
            Log.e("DatabaseHelperClass", "SQL Exception during updateHighlight: " + e.getMessage(), e);
        }
    }

    /**
     * Builds one Book per chapters row, in cursor order, and returns an empty list for an empty
     * table. A missing column makes getColumnIndexOrThrow throw out of this method, and the
     * finally block still closes the cursor.
     */
    public ArrayList<Book> getChapters() {
        ArrayList<Book> chapters = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery("SELECT _id, title, num,total_verse,color, short_title FROM chapters", null);

            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndexId = cursor.getColumnIndexOrThrow("_id");
                final int columnIndexTitle = cursor.getColumnIndexOrThrow("title");
                final int columnIndexNum = cursor.getColumnIndexOrThrow("num");
                final int columnIndexTotalVerse = cursor.getColumnIndexOrThrow("total_verse");
                final int columnIndexShortTitle = cursor.getColumnIndexOrThrow("short_title");
                final int columnIndexColor = cursor.getColumnIndexOrThrow("color");

                if (columnIndexId == -1 || columnIndexTitle == -1 || columnIndexNum == -1 || columnIndexTotalVerse == -1 || columnIndexShortTitle == -1 || columnIndexColor == -1) {
                    return chapters;
                }

                do {
                    int id = cursor.getInt(columnIndexId);
                    String title = cursor.getString(columnIndexTitle);
                    int num = cursor.getInt(columnIndexNum);
                    // total_verse is read as a string, not an int, and passed to Book unchanged.
                    String totalVerse = cursor.getString(columnIndexTotalVerse);
                    String shortTitle = cursor.getString(columnIndexShortTitle);
                    String color = cursor.getString(columnIndexColor);

                    Book book = new Book(id, title, num, totalVerse, shortTitle, color);
                    chapters.add(book);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return chapters;
    }

    /**
     * Returns the verses matching both chapter_id and chapter_num. For example, getVerses(3, 12)
     * binds "3" and "12". Negative arguments throw before any query runs.
     */
    public ArrayList<Verse> getVerses(int chapterId, int position) {
        ArrayList<Verse> verses = new ArrayList<>();
        if (chapterId < 0) throw new IllegalArgumentException("Chapter ID must be non-negative");
        if (position < 0) throw new IllegalArgumentException("Position must be non-negative");

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "SELECT _id, chapter_id, chapter_num, position, highlight, text FROM texts WHERE chapter_id = ? AND chapter_num=?",
                    new String[]{String.valueOf(chapterId),String.valueOf(position)}
            );

            if (cursor != null) {
                int columnIndexId = cursor.getColumnIndexOrThrow("_id");
                int columnIndexChapterId = cursor.getColumnIndexOrThrow("chapter_id");
                int columnIndexText = cursor.getColumnIndexOrThrow("text");
                int columnIndexPosition = cursor.getColumnIndexOrThrow("position");
                int columnIndexChapterNum = cursor.getColumnIndexOrThrow("chapter_num");
                int columnIndexHighlight = cursor.getColumnIndexOrThrow("highlight");


                if (cursor.moveToFirst()) {
                    do {
                        int dbPosition = cursor.getInt(columnIndexPosition); // Get position from database
                        int id = cursor.getInt(columnIndexId);
                        int cid = cursor.getInt(columnIndexChapterId);
                        String text = cursor.getString(columnIndexText);
                        String hlt = cursor.getString(columnIndexHighlight);
                        // A blank verse throws here, but the catch below swallows it, so the
                        // caller gets only the verses read before that row.
                        if (text == null || text.trim().isEmpty()) {
                            throw new IllegalStateException("Verse text cannot be null or empty");
                        }
                        int chapnum =cursor.getInt(columnIndexChapterNum);
                        verses.add(new Verse(id, cid, text, dbPosition, chapnum, hlt));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing column, is printed rather than rethrown, and the
            // method returns the list as far as it was filled.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return verses;
    }

    /**
     * Left empty because the tables come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
