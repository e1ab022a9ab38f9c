/*
 * Positive-button handler of ConfirmDeleteDialog. Through the dialog's listener it reaches the
 * owning activity's bookmarksDatabase and clears the bookmarks table. It then starts BookActivity.
 */
package reader;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.smart.wise.bible.BookActivity;
import com.smart.wise.bible.BookmarksDeleteListener;
import com.smart.wise.bible.ConfirmDeleteDialog;

/**
 * Yes of the delete dialog: empties the GNB bookmarks table, then opens the book screen.
 */
public final class DeleteYesListener implements DialogInterface.OnClickListener {
    public final ConfirmDeleteDialog dialog;

    public DeleteYesListener(ConfirmDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ConfirmDeleteDialog.DeleteConfirmListener listener = dialog.deleteConfirmListener;
        // With no listener set, the table is left alone but BookActivity still opens.
        if (listener != null) {
            // The listener is assumed to be a BookmarksDeleteListener; any other implementation
            // makes this cast throw.
            SQLiteDatabase db = ((BookmarksDeleteListener) listener).activity.bookmarksDatabase.getWritableDatabase();
            // A null where clause deletes every row of the table.
            db.delete("bookmarks", null, null);
            db.close();
        }
        dialog.startActivity(new Intent(dialog.requireContext(), BookActivity.class));
    }
}
