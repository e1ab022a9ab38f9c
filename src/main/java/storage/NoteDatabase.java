package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The user's notes; NoteMainActivity reads the columns by position: id, title, content, date. */
public class NoteDatabase extends SQLiteOpenHelper {

    public NoteDatabase(Context context) {
        super(context, "notes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is the order NoteMainActivity reads by index. Moving a column shifts every
        // read.
        db.execSQL("CREATE TABLE notes(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, date TEXT)");
    }

    /**
     * Empty, so raising the version leaves the old table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
