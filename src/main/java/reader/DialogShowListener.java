/*
 * Shown once per verse action dialog. It edits the dialog window's layout attributes: no dim,
 * transparent background, 95% of screen width, top gravity, and a position just below the verse's
 * row when that row is on screen.
 */
package reader;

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

import com.smart.wise.bible.VerseActivity;

/**
 * Places a verse action dialog just under its verse when it appears, with no background dim.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final VerseActivity activity;
    public final AlertDialog dialog;
    public final int position;

    public DialogShowListener(VerseActivity activity, AlertDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Window window = dialog.getWindow();
        // Without a window, the dialog keeps its default layout.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The changes to attributes take effect only when setAttributes runs at the end.
        attributes.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen gives a 1026 px dialog.
        attributes.width = (int) (metrics.widthPixels * 0.95);
        attributes.gravity = Gravity.TOP;
        // The holder is null when the row is not laid out, for example when scrolled away. The
        // dialog then keeps its x and y and sits at the top.
        RecyclerView.ViewHolder holder = activity.verseList.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            View itemView = holder.itemView;
            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            attributes.x = location[0];
            // Example: a row whose top is at 400 px on screen, 120 px tall, puts the dialog at y
            // 525.
            attributes.y = location[1] + itemView.getHeight() + 5;
        }
        window.setAttributes(attributes);
    }
}
