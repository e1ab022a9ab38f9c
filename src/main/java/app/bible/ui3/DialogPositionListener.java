/*
 * When an AlertDialog is shown, restyles it as a transparent, undimmed strip 95% of the screen
 * width and 250 pixels high. It also places the dialog just under the RecyclerView row at the
 * stored adapter position. All changes are made to the dialog's window and applied in one
 * setAttributes call at the end.
 */
package app.bible.ui3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class DialogPositionListener implements DialogInterface.OnShowListener {
    public final RevisedStandardVerseActivity activity;
    public final AlertDialog dialog;
    public final int position;

    public DialogPositionListener(RevisedStandardVerseActivity revisedStandardVerseActivity, AlertDialog alertDialog, int position) {
        this.activity = revisedStandardVerseActivity;
        this.dialog = alertDialog;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        RevisedStandardVerseActivity revisedStandardVerseActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        int position = this.position;
        Window window = alertDialog.getWindow();
        // Without a window, the dialog is left exactly as built.
        if (window != null) {
            WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
            attributes.dimAmount = 0.0f;
            alertDialog.getWindow().setAttributes(attributes);
            // FLAG_DIM_BEHIND, with the dim amount already set to 0.
            alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            revisedStandardVerseActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // For example, a 1080-pixel-wide display gives (int)(1080 * 0.95) = 1026; the cast
            // truncates any fraction.
            int width = (int) (displayMetrics.widthPixels * 0.95d);
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            windowAttributes.width = width;
            // The height is 250 raw pixels, not scaled by screen density.
            windowAttributes.height = 250;
            // Top gravity, so y counts from the top of the screen.
            windowAttributes.gravity = Gravity.TOP;
            // Place the dialog just below the tapped row
            RecyclerView.ViewHolder viewHolder = revisedStandardVerseActivity.recyclerView.findViewHolderForAdapterPosition(position);
            // The holder is null when the row is not laid out, for instance off screen; x and y
            // then keep their previous values and only size and gravity change.
            if (viewHolder != null) {
                View view = viewHolder.itemView;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                // For example, a row whose top is at screen y 400 and that is 120 pixels tall
                // places the dialog at y 525, five pixels below the row.
                int y = location[1] + 5 + view.getHeight();
                windowAttributes.x = x;
                windowAttributes.y = y;
            }
            window.setAttributes(windowAttributes);
        }
    }
}
