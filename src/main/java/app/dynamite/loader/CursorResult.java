package app.dynamite.loader;

import android.database.Cursor;

import app.verses.ProgressHolder;

public final class CursorResult {
    public Cursor cursor;

    public CursorResult() {
    }

    /**
     * The progress holder argument is ignored; cursor stays null until assigned.
     */
    public CursorResult(ProgressHolder progressHolder) {
    }
}
