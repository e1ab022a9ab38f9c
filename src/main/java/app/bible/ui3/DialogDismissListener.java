/*
 * When a dialog over RevisedStandardVerseActivity is dismissed by any means, clears the selection
 * in that activity's verse adapter, so the selection does not outlast the dialog.
 */
package app.bible.ui3;

import android.content.DialogInterface;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final RevisedStandardVerseActivity activity;

    public DialogDismissListener(RevisedStandardVerseActivity revisedStandardVerseActivity) {
        this.activity = revisedStandardVerseActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.adapter.clearSelection();
    }
}
