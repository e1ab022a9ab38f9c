/*
 * One click handler shared by three dialogs and chosen by mode: 0 shows a cancellation toast, 1
 * clears every verse bookmark and the highlight list, and any other value queues an ActionRunnable
 * on a MainActivity35 executor. The target is cast to a different type in each branch. The mode
 * given to the constructor must therefore match the kind of object passed with it, or onClick
 * throws ClassCastException.
 */
package app.bible.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.widget.Toast;

import app.actions.ActionRunnable;

import com.smart.wise.bible_rsv.ActivityDeleteListener;
import com.smart.wise.bible_rsv.DeleteConfirmationDialogFragment;
import com.smart.wise.bible_rsv.RevisedStandardBookActivity;
import com.smart.wise.bible_rsv.RevisedStandardHighlightMainActivity;
import com.smart.wise.reminder.MainActivity35;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * A DeleteConfirmationDialogFragment for mode 0, a RevisedStandardHighlightMainActivity for
     * mode 1, and a MainActivity35 for any other mode.
     */
    public final Object target;

    public ConfirmDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                DeleteConfirmationDialogFragment.DeleteConfirmationListener deleteConfirmationListener = ((DeleteConfirmationDialogFragment) this.target).listener;
                // With no listener, the click does nothing.
                if (deleteConfirmationListener != null) {
                    Toast.makeText(((ActivityDeleteListener) deleteConfirmationListener).activity, "Deletion cancelled", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 1:
                try {
                    SQLiteDatabase writableDatabase = ((RevisedStandardHighlightMainActivity) this.target).databaseHelper.getWritableDatabase();
                    // Sets bookmark to NULL on every verse that has one, leaving text and
                    // highlight values alone. Because getHighlightedChapters requires a bookmark,
                    // these rows leave that list.
                    writableDatabase.execSQL("UPDATE texts SET bookmark = NULL WHERE bookmark IS NOT NULL");
                    writableDatabase.close();
                } catch (SQLiteException e2) {
                    // The exception is only logged, so the in-memory list below is still cleared
                    // and the success toast still shown.
                    StringBuilder message = new StringBuilder("SQL Exception during clearAllNotNullBookmarks: ");
                    message.append(e2.getMessage());
                    Log.e("DatabaseHelperClass", message.toString(), e2);
                }
                ((RevisedStandardHighlightMainActivity) this.target).bookmarks.clear();
                ((RevisedStandardHighlightMainActivity) this.target).highlightAdapter.notifyDataSetChanged();
                Toast.makeText((Context) this.target, "You Have Successfully Cleared History", Toast.LENGTH_SHORT).show();
                dialogInterface.dismiss();
                ((Activity) this.target).startActivity(new Intent((Context) this.target, RevisedStandardBookActivity.class));
                break;
            // Any mode other than 0 or 1 lands here. The 4 is passed to ActionRunnable as is, and
            // the work runs on the activity's executor instead of the click's thread.
            default:
                ((MainActivity35) this.target).executor.execute(new ActionRunnable((MainActivity35) this.target, 4));
                break;
        }
    }
}
