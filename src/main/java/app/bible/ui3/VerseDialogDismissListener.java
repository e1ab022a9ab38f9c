/*
 * When a dialog over RevisedStandardVerseActivity is dismissed, clears the activity's isLoading
 * flag and then calls resetMenuRotation. Both pieces of activity state are reset whenever the
 * dialog closes, whatever closed it.
 */
package app.bible.ui3;

import android.content.DialogInterface;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class VerseDialogDismissListener implements DialogInterface.OnDismissListener {
    public final RevisedStandardVerseActivity activity;

    public VerseDialogDismissListener(RevisedStandardVerseActivity revisedStandardVerseActivity) {
        this.activity = revisedStandardVerseActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        RevisedStandardVerseActivity revisedStandardVerseActivity = this.activity;
        revisedStandardVerseActivity.isLoading = false;
        revisedStandardVerseActivity.resetMenuRotation();
    }
}
