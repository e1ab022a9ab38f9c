/*
 * Routes a tap to one of five actions picked by the mode given at construction, casting the stored
 * target to the type that action needs. Mode 0 calls showColorPicker on a VerseActivity, and mode
 * 1 builds and shows a bottom sheet summarising a book. Mode 2 opens the "warfare" topic, mode 3
 * passes the quiz screen's choice4Button to checkAnswer, and any other mode finishes the activity
 * behind a ReadingListAdapter. A target of the wrong type for its mode is only caught when
 * clicked, as a ClassCastException.
 */
package app.bible.ui2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.listeners2.MainScreenClickListener;
import app.reading.ui.ReadingListAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.wise.R;
import com.smart.wise.bible_njb.VerseActivity;
import com.smart.wise.bible_rsv.RevisedStandardChapterActivity;
import com.smart.wise.plan.BaseActivity;
import com.smart.wise.quiz.FiftyMainActivity;

public final class ActionButtonListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick and stays fixed for the listener's lifetime.
    */
   public final int mode;
   public final Object target;

   public ActionButtonListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
      case 0: {
         VerseActivity activity = (VerseActivity) this.target;
         activity.showColorPicker();
         return;
      }
      case 1: {
         RevisedStandardChapterActivity activity = (RevisedStandardChapterActivity) this.target;
         BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog_Round);
         View content = activity.getLayoutInflater().inflate(R.layout.chapter_details_rsv, null);
         sheet.setContentView(content);
         Button copyButton = content.findViewById(R.id.btnCopy);
         Button shareButton = content.findViewById(R.id.btnShare);
         Button bookmarkButton = content.findViewById(R.id.bookMarkNow);
         Button chaptersButton = content.findViewById(R.id.btnChapters);
         TextView titleView = content.findViewById(R.id.dialogTitle);
         titleView.setText("The Book Of : " + activity.bookName);
         titleView.setSelected(true);
         chaptersButton.setOnClickListener(new MainScreenClickListener(sheet, 2));
         // Integer.valueOf boxes the count for %s, so 150 chapters shows as "Total Chapters:  150
         // ".
         chaptersButton.setText(String.format("Total Chapters:  %s  ", Integer.valueOf(activity.chapters.size())));
         copyButton.setText(String.format("Total Verses:  %s  ", activity.totalVerse));
         // Each sheet button gets its own listener built with mode 1 and holding this sheet.
         copyButton.setOnClickListener(new BottomSheetCopyListener(sheet, 1));
         copyButton.setText(String.format("Total Verses:  %s  ", activity.totalVerse));
         shareButton.setOnClickListener(new BottomSheetShareListener(sheet, 1));
         shareButton.setText(String.format("short Name:  %s", activity.shortTitle));
         bookmarkButton.setOnClickListener(new BottomSheetBookmarkListener(sheet, 1));
         // A new sheet, view and set of listeners are built on every click; nothing is reused
         // between taps.
         sheet.show();
         return;
      }
      case 2:
         ((BaseActivity) this.target).openTopic("warfare");
         return;
      case 3: {
         FiftyMainActivity activity = (FiftyMainActivity) this.target;
         activity.checkAnswer(activity.choice4Button);
         return;
      }
      default: {
         Context context = ((ReadingListAdapter) this.target).context;
         // Only an Activity context can be finished; any other context just logs a warning and the
         // screen stays open.
         if (context instanceof Activity) {
            ((Activity) context).finish();
         } else {
            Log.w("ReadingListViewAdapter", "Invalid context for finishing activity.");
         }
         return;
      }
      }
   }
}
