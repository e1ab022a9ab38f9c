/*
 * Dialog button listener whose action is fixed by mode: mode 0, as in the shared DISMISS_LISTENER,
 * dismisses the dialog, while any other mode, such as NOOP_LISTENER's 1, ignores the click.
 */
package app.reading.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS_LISTENER = new DismissClickListener(0);
    public static final DismissClickListener NOOP_LISTENER = new DismissClickListener(1);

    public final int mode;

    public @Override
    void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0 -> dialog.dismiss();
            default -> {
            }
        }
    }
    
    public DismissClickListener(int mode) {
        this.mode = mode;
    }
}
