package d6;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Database of the reminders list: one table, tbl_reminder, with date "d-M-yyyy" and time "HH:mm". */
public class ReminderDbHelper extends SQLiteOpenHelper {

    public ReminderDbHelper(Context context) {
        // Database version 1. onUpgrade runs only when this number is raised, and it does nothing.
        super(context, "reminders.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, ids of deleted reminders are never handed out again.
        db.execSQL("CREATE TABLE tbl_reminder(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, date TEXT, time TEXT, isCompleted INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
