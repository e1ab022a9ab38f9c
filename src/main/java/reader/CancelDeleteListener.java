/*
 * Negative-button handler of ConfirmDeleteDialog. It changes no data and only shows a short toast.
 */
package reader;

import android.content.DialogInterface;
import android.widget.Toast;

import com.smart.wise.bible.ConfirmDeleteDialog;

/**
 * Cancel of the delete dialog: keeps the bookmarks and says so.
 */
public final class CancelDeleteListener implements DialogInterface.OnClickListener {
    public final ConfirmDeleteDialog dialog;

    public CancelDeleteListener(ConfirmDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // requireContext throws IllegalStateException if the dialog fragment is no longer
        // attached.
        Toast.makeText(dialog.requireContext(), "Deletion cancelled", Toast.LENGTH_SHORT).show();
    }
}
