package app.bible.ui2;

import android.content.DialogInterface;

import com.smart.wise.bible_njb.HighligthMainActivity;

/**
 * Stateless dismiss handler, shared through a single instance.
 */
public final class CancelListener implements DialogInterface.OnClickListener {

    public static final CancelListener instance = new CancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i;
        i = HighligthMainActivity.INITIAL_CODE;
        // cancel() also triggers any cancel listener set on the dialog, which dismiss() would not.
        dialog.cancel();
    }
}
