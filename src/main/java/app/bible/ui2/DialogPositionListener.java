/*
 * Reshapes a verse dialog's window as it is shown: transparent background, no dimming, 95% of
 * screen width, 250 px tall, anchored to the top. When the tapped verse's row is laid out, the
 * dialog moves to just below it. The activity supplies the display metrics and the verse
 * RecyclerView searched by adapter position.
 */
package app.bible.ui2;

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

import com.smart.wise.bible_njb.VerseActivity;

public final class DialogPositionListener implements DialogInterface.OnShowListener {
   public final VerseActivity activity;
   public final AlertDialog dialog;
   public final int position;

   public DialogPositionListener(VerseActivity activity, AlertDialog dialog, int position) {
      this.activity = activity;
      this.dialog = dialog;
      this.position = position;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      Window window = dialog.getWindow();
      // Without a window nothing is resized and the dialog keeps its default layout.
      if (window != null) {
         WindowManager.LayoutParams dimAttributes = dialog.getWindow().getAttributes();
         dimAttributes.dimAmount = 0.0F;
         dialog.getWindow().setAttributes(dimAttributes);
         // With dimAmount 0 the window behind is not darkened.
         dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         DisplayMetrics metrics = new DisplayMetrics();
         activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
         // Dialog width is 95% of screen width, e.g. 1080 px becomes 1026; height is a fixed 250
         // px at the top of the screen.
         int width = (int) (metrics.widthPixels * 0.95);
         WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.width = width;
         attributes.height = 250;
         attributes.gravity = Gravity.TOP;
         // Returns null when the row is not laid out, for example scrolled off screen; the dialog
         // then stays at the top with no offset set here.
         RecyclerView.ViewHolder holder = activity.verseRecyclerView.findViewHolderForAdapterPosition(position);
         if (holder != null) {
            // Place the dialog just below the selected verse
            View itemView = holder.itemView;
            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            int x = location[0];
            int top = location[1];
            // Row bottom edge plus a 5 px gap: a row at screen top 400 with height 120 gives y =
            // 525.
            int y = itemView.getHeight() + top + 5;
            attributes.x = x;
            attributes.y = y;
         }
         // The attributes only take effect once written back to the window.
         window.setAttributes(attributes);
      }
   }
}
