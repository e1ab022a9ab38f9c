/*
 * Click listener whose mode picks one of four actions on a target of a different type for each.
 * The actions advance a VerseActivity to its next chapter, toast from a prayer row, open the
 * "family" topic, or pass choice3Button to the quiz screen's checkAnswer.
 */
package app.bible.ui2;

import android.view.View;
import android.widget.Toast;

import com.smart.wise.bible_njb.VerseActivity;
import com.smart.wise.plan.BaseActivity;
import com.smart.wise.quiz.FiftyMainActivity;
import screens.PrayerAdapter;

public final class ShortcutClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public ShortcutClickListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
      case 0: {
         VerseActivity activity = (VerseActivity) this.target;
         int chapter = activity.versePosition;
         // versePosition serves as the chapter counter, bounded by totalChapters: at 12 of 12 the
         // toast shows, at 11 it becomes 12 and verses reload.
         if (chapter < activity.totalChapters) {
            ++chapter;
            activity.versePosition = chapter;
            activity.loadVersesInBackground();
            // Both calls follow the store of the incremented value, so they use the new chapter.
            activity.refreshVerses();
         } else {
            Toast.makeText(activity, "You are at the last chapter of this book", Toast.LENGTH_SHORT).show();
         }
         return;
      }
      case 1: {
         PrayerAdapter.PrayerViewHolder holder = (PrayerAdapter.PrayerViewHolder) this.target;
         // A disabled check button makes the tap silent.
         if (holder.checkButton.isEnabled()) {
            Toast.makeText(view.getContext(), "It is well with you", Toast.LENGTH_SHORT).show();
         }
         return;
      }
      case 2:
         ((BaseActivity) this.target).openTopic("family");
         return;
      default: {
         FiftyMainActivity activity = (FiftyMainActivity) this.target;
         activity.checkAnswer(activity.choice3Button);
         return;
      }
      }
   }
}
