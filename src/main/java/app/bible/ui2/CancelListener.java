/*
 * Stateless dialog button handler that cancels whichever dialog it is attached to, so the one
 * shared instance can be reused across dialogs.
 */
package app.bible.ui2;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {

    public static final CancelListener instance = new CancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
