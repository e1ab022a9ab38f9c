/*
 * Handles a click on a DeleteConfirmationDialogFragment. When the fragment has a listener, it
 * deletes every row of the bookmarks table through the listening activity's database helper and
 * closes that handle. It then starts RevisedStandardBookActivity whether or not anything was
 * deleted.
 */
package app.bible.ui3;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.smart.wise.bible_rsv.ActivityDeleteListener;
import com.smart.wise.bible_rsv.DeleteConfirmationDialogFragment;
import com.smart.wise.bible_rsv.RevisedStandardBookActivity;

public final class BookmarkClearClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmationDialogFragment dialogFragment;

    public BookmarkClearClickListener(DeleteConfirmationDialogFragment deleteConfirmationDialogFragment) {
        this.dialogFragment = deleteConfirmationDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DeleteConfirmationDialogFragment.DeleteConfirmationListener deleteConfirmationListener = this.dialogFragment.listener;
        if (deleteConfirmationListener != null) {
            // The listener must be an ActivityDeleteListener, or this cast throws; a null where
            // clause makes delete remove all rows.
            SQLiteDatabase writableDatabase = ((ActivityDeleteListener) deleteConfirmationListener).activity.databaseHelper.getWritableDatabase();
            writableDatabase.delete("bookmarks", null, null);
            writableDatabase.close();
        }
        dialogFragment.startActivity(new Intent(dialogFragment.getActivity(), RevisedStandardBookActivity.class));
    }
}
