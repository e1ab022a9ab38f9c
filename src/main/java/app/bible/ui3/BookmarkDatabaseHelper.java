/*
 * Creates and versions the local SQLite database for bookmarks, where one table holds each
 * bookmarked verse with its book, chapter, position, text, timestamp and chapter count.
 */
package app.bible.ui3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BookmarkDatabaseHelper extends SQLiteOpenHelper {
    public BookmarkDatabaseHelper(Context context) {

        // Schema version 12; opening a database stored at a lower version makes SQLiteOpenHelper
        // call onUpgrade.
        super(context, "bookmarks_rsv.db", null, 12);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT, chapter_id INTEGER, verse_position INTEGER, verse_text TEXT, chapter_number INTEGER, time_stamp TEXT, total_chapters INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored bookmark, because the old table is dropped before the
        // same schema is created again.
        db.execSQL("DROP TABLE IF EXISTS bookmarks");
        db.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT, chapter_id INTEGER, verse_position INTEGER, verse_text TEXT, chapter_number INTEGER, time_stamp TEXT, total_chapters INTEGER)");
    }
}
