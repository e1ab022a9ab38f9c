/*
 * Dismisses the dialog it belongs to, whichever button index was pressed.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
