/*
 * Dialog button handler whose behaviour and expected target type are chosen by the type code. Code
 * 0 expects a ConfirmDeleteDialogFragment: it deletes every row of the bookmarks table and opens
 * BookActivity. Any other code expects a Reflection: it cancels the dialog and logs that
 * reflection's id.
 */
package app.bible.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.reading.ui.Reflection;
import com.smart.wise.bible_njb.BookActivity;
import com.smart.wise.bible_njb.BookmarksActivityCallback;
import com.smart.wise.bible_njb.ConfirmDeleteDialogFragment;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public ConfirmDialogListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

        switch (type) {

            case 0:
            // The target passed to the constructor must match the type code, or this cast fails.
            ConfirmDeleteDialogFragment fragment = (ConfirmDeleteDialogFragment) target;
            // Without a callback nothing is deleted, yet BookActivity is still opened below.
            if (fragment.callback != null) {
                SQLiteDatabase db = fragment.callback.activity.bookmarkDatabase.getWritableDatabase();
                // A null where clause removes all rows.
                db.delete("bookmarks", null, null);
                db.close();
            }
            Intent intent = new Intent(fragment.getActivity(), BookActivity.class);
            fragment.startActivity(intent);
            break;

            default:
            Reflection reflection = (Reflection) target;
            dialog.cancel();
            Log.d("ReflectionActivity", "Update dialog cancelled for ID: " + reflection.id);
            break;
        }
    }
}
