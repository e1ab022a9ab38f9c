/*
 * Clears one verse's highlight in the in-memory list and in the repository, then refreshes the
 * verse adapter on the UI thread.
 */
package app.bible.ui2;

import com.smart.wise.bible_njb.VerseActivity;

public final class ClearNoteTask implements Runnable {
   public final VerseActivity activity;
   public final int index;
   public final int position;

   public ClearNoteTask(VerseActivity activity, int index, int position) {
      this.activity = activity;
      this.index = index;
      this.position = position;
   }

   @Override
   public final void run() {
      // index addresses the in-memory list while position keys the repository, so both must refer
      // to the same verse.
      activity.verses.get(index).highlightColor = null;
      activity.verseRepository.updateHighlight(position, null);
      activity.runOnUiThread(activity.verseAdapter::notifyDataSetChanged);
   }
}
