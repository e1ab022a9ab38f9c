/*
 * Toggles one verse's highlight, writing the given value to the repository and the in-memory
 * verse, or null when the verse already has one. It then refreshes the verse adapter on the UI
 * thread.
 */
package app.bible.ui2;

import com.smart.wise.bible_njb.VerseActivity;

public final class SaveNoteTask implements Runnable {
   public final VerseActivity activity;
   public final int index;
   public final String text;
   public final int position;

   public SaveNoteTask(VerseActivity activity, int index, String text, int position) {
      this.activity = activity;
      this.index = index;
      this.text = text;
      this.position = position;
   }

   @Override
   public final void run() {
      String text = this.text;
      Verse verse = activity.verses.get(index);
      // A second save on an already marked verse clears it
      if (verse.highlightColor != null) {
         text = null;
      }

      // Repository and list are updated with the same value; a verse already set to a color ends
      // with null in both.
      activity.verseRepository.updateHighlight(position, text);
      verse.highlightColor = text;
      // Runs on the UI thread because run() may execute on a background thread and the adapter
      // must be notified from the main thread.
      activity.runOnUiThread(activity.verseAdapter::notifyDataSetChanged);
   }
}
