/*
 * Opens the bookmarks SQLite database and defines its single bookmarks table, where each row
 * stores a verse's book, chapter, verse position, text, chapter number, timestamp and chapter
 * count under an autoincrementing id.
 */
package app.bible.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BookmarksDbHelper extends SQLiteOpenHelper {
    public BookmarksDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static final String DATABASE_NAME = "bookmarks_gnb.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs.
     */
    private static final int DATABASE_VERSION = 12;

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create the table
        String createTable = "CREATE TABLE bookmarks ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "book_name TEXT, "
                + "chapter_id INTEGER, "
                + "verse_position INTEGER, "
                + "verse_text TEXT, "
                + "chapter_number INTEGER, "
                + "time_stamp TEXT, "
                + "total_chapters INTEGER)";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop the old table and create a new one if the version is updated
        db.execSQL("DROP TABLE IF EXISTS bookmarks");
        // Recreating after the drop means any version change discards every saved bookmark.
        onCreate(db);
    }
}
