/*
 * Opens the bookmarks_njb.db SQLite database at schema version 12 and creates one bookmarks table
 * holding book name, chapter id and number, verse position and text, a time stamp string and the
 * book's chapter total.
 */
package app.bible.ui2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BookmarkDbHelper extends SQLiteOpenHelper {
   public BookmarkDbHelper(Context context) {
      super(context, "bookmarks_njb.db", null, 12);
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      database.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT, chapter_id INTEGER, verse_position INTEGER, verse_text TEXT, chapter_number INTEGER, time_stamp TEXT, total_chapters INTEGER)");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      // On a version change the table is dropped before being recreated, so stored bookmarks are
      // lost; the create statement repeats onCreate so both paths give the same columns.
      database.execSQL("DROP TABLE IF EXISTS bookmarks");
      database.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT, chapter_id INTEGER, verse_position INTEGER, verse_text TEXT, chapter_number INTEGER, time_stamp TEXT, total_chapters INTEGER)");
   }
}
