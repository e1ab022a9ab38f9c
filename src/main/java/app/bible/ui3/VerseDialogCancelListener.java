package app.bible.ui3;

import android.content.DialogInterface;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class VerseDialogCancelListener implements DialogInterface.OnCancelListener {
    public final RevisedStandardVerseActivity activity; // Field to hold the activity instance


    // Constructor to initialize the listener with the activity
    public VerseDialogCancelListener(RevisedStandardVerseActivity activity) { this.activity = activity; }

    // Logic for handling the cancel event of a dialog
    public void onCancel(DialogInterface dialogInterface) {
        RevisedStandardVerseActivity activity = this.activity; // Get the activity instance
        activity.isLoading = false; // Set loading state to false
        activity.resetMenuRotation(); // Reset the menu rotation when the dialog is canceled
    }
}
