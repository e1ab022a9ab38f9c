/*
 * Confirms clearing bookmark history. It nulls the bookmark column of every marked row in the
 * texts table, empties the activity's in-memory bookmarks list and refreshes its adapter, then
 * shows a toast, dismisses the dialog and opens BookActivity.
 */
package app.bible.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.widget.Toast;

import com.smart.wise.bible_njb.BookActivity;
import com.smart.wise.bible_njb.HighligthMainActivity;

public final class ClearHistoryListener implements DialogInterface.OnClickListener {

    public final HighligthMainActivity activity;

    public ClearHistoryListener(HighligthMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        try {
            SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
            writableDatabase.execSQL("UPDATE texts SET bookmark = NULL WHERE bookmark IS NOT NULL");
            writableDatabase.close();
        } catch (SQLiteException e) {
            Log.e("DatabaseHelperClass", "SQL Exception during clearAllNotNullBookmarks: " + e.getMessage(), e);
        }
        // Clearing before notifyDataSetChanged lets the adapter redraw against the now empty list.
        activity.bookmarks.clear();
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, "You Have Successfully Cleared History", Toast.LENGTH_SHORT).show();
        dialog.dismiss();

        Intent intent = new Intent(activity, BookActivity.class);
        activity.startActivity(intent);
    }
}
