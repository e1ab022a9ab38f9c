/*
 * Stores and loads reminders in tbl_reminder through a fresh ReminderDbHelper per call, which
 * opens a database and closes it again before returning. insertReminder, deleteReminder and
 * readAllReminders work on whatever thread calls them. fetchAllReminders reads on the calling
 * thread, then posts the rows to MainActivity35's UI thread. That activity's reminders list,
 * adapter and recyclerView are shared with it.
 */
package com.smart.wise.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import d6.Reminder;
import d6.ReminderDbHelper;

import java.util.ArrayList;

/**
 * Reads and writes tbl_reminder for the reminders screens. Each call binds a manager to the
 * caller's context; fetchAllReminders runs off the UI thread and hands the rows to MainActivity35.
 */
public final class DbManager {
    public final Context context;

    private DbManager(Context context) {
        this.context = context;
    }

    /**
     * Returns a new manager on every call, so managers share nothing but the context they were
     * given.
     */
    public static DbManager getInstance(Context context) {
        return new DbManager(context);
    }

    public final long insertReminder(String title, String date, String time) {
        // The database is closed in finally, so the connection is released even when the insert
        // throws.
        SQLiteDatabase db = new ReminderDbHelper(context).getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("date", date);
            values.put("time", time);
            // New reminders always start with isCompleted 0.
            values.put("isCompleted", 0);
            // SQLiteDatabase.insert gives the new row id, or -1 when the insert fails.
            return db.insert("tbl_reminder", null, values);
        } finally {
            db.close();
        }
    }

    public final void deleteReminder(int id) {
        SQLiteDatabase db = new ReminderDbHelper(context).getWritableDatabase();
        try {
            // The id goes in as a bound argument; an id with no row deletes nothing and raises no
            // error.
            db.delete("tbl_reminder", "id=?", new String[]{String.valueOf(id)});
        } finally {
            db.close();
        }
    }

    public final ArrayList<Reminder> readAllReminders() {
        ArrayList<Reminder> rows = new ArrayList<>();
        SQLiteDatabase db = new ReminderDbHelper(context).getReadableDatabase();
        // try-with-resources closes the cursor before the finally closes the database. Ordering by
        // id returns rows in insertion order.
        try (Cursor cursor = db.rawQuery("SELECT id, title, date, time, isCompleted FROM tbl_reminder ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                // The column indexes 0 to 4 follow the order of the SELECT list, not the table.
                rows.add(new Reminder(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4)));
            }
        } finally {
            db.close();
        }
        return rows;
    }

    /** Loads every reminder, then shows them in MainActivity35's list on the UI thread. */
    public final void fetchAllReminders() {
        final ArrayList<Reminder> rows = readAllReminders();
        // The context must be a MainActivity35, or this cast throws ClassCastException.
        final MainActivity35 activity = (MainActivity35) context;
        activity.runOnUiThread(() -> {
            activity.reminders.clear();
            activity.reminders.addAll(rows);
            // The first load creates the adapter over activity.reminders, and later loads only
            // notify it. Clearing and refilling that same list keeps the adapter's reference
            // valid.
            if (activity.adapter == null) {
                activity.adapter = new ReminderAdapter(activity.reminders, null);
                activity.recyclerView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
        });
    }
}
