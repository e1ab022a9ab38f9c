package reader;

import android.content.DialogInterface;

import com.smart.wise.bible.VerseActivity;

/**
 * Clears the tapped verse when its action dialog closes and redraws the list, so the row loses
 * its mark and can be tapped again.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final VerseActivity activity;

    public DialogDismissListener(VerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.adapter.selectedPosition = -1;
        activity.adapter.notifyDataSetChanged();
    }
}
