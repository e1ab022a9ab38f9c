/*
 * Closes a dialog when one of its buttons is pressed, choosing cancel or dismiss by an action
 * code; two shared instances cover the codes 0 and 1.
 */
package app.bible.ui3;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public static final DialogButtonListener cancelListener = new DialogButtonListener(0);
    public static final DialogButtonListener dismissListener = new DialogButtonListener(1);

    public DialogButtonListener(int action) {

        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Action 0 cancels, which also fires any cancel listener set on the dialog; every other
        // code, not only 1, dismisses.
        switch (this.action) {
            case 0:
                {
                    dialog.cancel();
                    break;
                }
            default:
                {

                    dialog.dismiss();
                    break;
                }
        }
    }
}
