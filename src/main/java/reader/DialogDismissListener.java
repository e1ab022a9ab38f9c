package reader;

import android.content.DialogInterface;

import com.smart.wise.bible.VerseActivity;

/**
 * Redraws the verse list when a verse's action dialog closes.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final VerseActivity activity;

    public DialogDismissListener(VerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Redraws every row on any close, whichever button or back press closed the dialog.
        activity.adapter.notifyDataSetChanged();
    }
}
