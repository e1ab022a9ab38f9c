/*
 * Cancel button handler for the delete-confirmation fragment: it only shows a "Deletion cancelled"
 * toast, using the callback's activity as context, and does nothing when the fragment has no
 * callback.
 */
package app.bible.ui2;

import android.content.DialogInterface;
import android.widget.Toast;

import com.smart.wise.bible_njb.BookmarksActivityCallback;
import com.smart.wise.bible_njb.ConfirmDeleteDialogFragment;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {

    public final ConfirmDeleteDialogFragment owner;

    public DeleteCancelListener(ConfirmDeleteDialogFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (owner.callback != null) {
            Toast.makeText(owner.callback.activity, "Deletion cancelled", Toast.LENGTH_SHORT).show();
        }
    }
}
