/*
 * Creates the progress table the first time the database is opened. It inserts an unread row for
 * each chapter of every book returned by the book helper's getChapters. After that it answers two
 * read-only queries: one chapter's flag, and a book's count of read chapters.
 */
package bibleprogress;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.bible.ui2.Book;

/**
 * Reading progress of the New Jerusalem Bible: one row per chapter of every book of jerusalem.db,
 * marked 1 once read.
 */
public final class BibleDatabaseHelper extends SQLiteOpenHelper {
    public final Context context;

    public BibleDatabaseHelper(Context context) {
        // This is version 1; raising it runs onUpgrade, which wipes all saved progress.
        super(context, "bible_njb_progress.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chapters (id INTEGER PRIMARY KEY AUTOINCREMENT, bookName TEXT, chapterNumber INTEGER, isCompleted INTEGER)");
        // For a book with chapterCount 3 this inserts chapters 1, 2 and 3 with isCompleted 0; a
        // count of 0 inserts nothing.
        for (Book book : new app.bible.ui2.BibleDatabaseHelper(context).getChapters()) {
            for (int chapter = 1; chapter <= book.chapterCount; chapter++) {
                ContentValues values = new ContentValues();
                values.put("bookName", book.name);
                values.put("chapterNumber", chapter);
                values.put("isCompleted", 0);
                db.insert("chapters", null, values);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every read mark and reseeds all chapters as unread.
        db.execSQL("DROP TABLE IF EXISTS chapters");
        onCreate(db);
    }

    /** 1 when the chapter is marked read, 0 when not or when there is no such row. */
    public int getCompletionStatus(String bookName, int chapterNumber) {
        SQLiteDatabase db = getReadableDatabase();
        // The book name and chapter number are passed as bound arguments, so a name holding a
        // quote is matched as plain text.
        Cursor cursor = db.rawQuery("SELECT isCompleted FROM chapters WHERE bookName = ? AND chapterNumber = ?",
                new String[]{bookName, String.valueOf(chapterNumber)});
        int completed = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return completed;
    }

    public int queryChapter(String bookName, int chapterNumber) {
        // Gives the same result as getCompletionStatus.
        return getCompletionStatus(bookName, chapterNumber);
    }

    /** Chapters of the book marked read. */
    public int countCompleted(String bookName) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM chapters WHERE bookName = ? AND isCompleted = 1", new String[]{bookName});
        // COUNT(*) always yields one row, so this is 0 both for a book with no read chapters and
        // for an unknown name.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }
}
