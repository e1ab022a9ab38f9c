package app.bible.ui3;

import android.content.DialogInterface;

import com.smart.wise.bible_rsv.RevisedStandardHighlightMainActivity;
import com.smart.wise.reminder.MainActivity35;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public static final DialogButtonListener cancelListener = new DialogButtonListener(0);
    public static final DialogButtonListener dismissListener = new DialogButtonListener(1);

    public DialogButtonListener(int action) {

        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                {
                    int x = RevisedStandardHighlightMainActivity.DEFAULT_RESULT;
                    dialog.cancel();
                    break;
                }
            default:
                {

                    int x = MainActivity35.DEFAULT_VALUE;
                    dialog.dismiss();
                    break;
                }
        }
    }
}
