package app.bible.ui2;

import android.content.DialogInterface;

import com.smart.wise.bible_njb.VerseActivity;

public final class VerseDismissListener implements DialogInterface.OnDismissListener {
    public final VerseActivity activity;

    public VerseDismissListener(VerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Clearing the selection lets the same verse be tapped again; redrawing the verse list after
        // the dialog goes away lets changes made in the dialog show up.
        this.activity.verseAdapter.clearSelection();
        this.activity.verseAdapter.notifyDataSetChanged();
    }
}
