/*
 * Click listener with two modes. Mode 0, for a bookmark row, starts VerseActivity with the
 * bookmark's book name, chapter id, verse position, verse text, list position and total chapters
 * as extras, then logs the values. It uses the adapter's listener, cast to BookmarksActivity, as
 * the context. Any other mode handles a reflection row's delete button, passing the reflection id
 * to the holder's listener while the holder still has an adapter position.
 */
package app.bible.ui2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.reading.ui.Reflection;
import com.smart.wise.bible_njb.BookmarksActivity;
import com.smart.wise.bible_njb.BookmarksAdapter;
import com.smart.wise.bible_njb.VerseActivity;
import com.smart.wise.readings.ReflectionAdapter;

public final class ListItemClickListener implements View.OnClickListener {
   public final int mode;
   public final Object owner;
   public final Object item;

   public ListItemClickListener(Object owner, Object item, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
      case 0: {
         BookmarksAdapter adapter = (BookmarksAdapter) this.owner;
         Bookmark bookmark = (Bookmark) this.item;
         BookmarksAdapter.BookmarkClickListener listener = adapter.listener;
         // A null listener makes the tap do nothing, not even log.
         if (listener != null) {
            // Only a BookmarksActivity listener works; any other implementation throws
            // ClassCastException here.
            Context context = (BookmarksActivity) listener;
            if (bookmark == null) {
               Log.e("BookmarksActivity", "Bookmark is null. Cannot proceed with the click action.");
            } else {
               String bookName = bookmark.bookName;
               int chapterId = bookmark.chapterId;
               int versePosition = bookmark.versePosition;
               int position = bookmark.position;
               String verseText = bookmark.verseText;
               int totalChapters = bookmark.totalChapters;
               Intent intent = new Intent(context, VerseActivity.class);
               // These keys must match the ones VerseActivity reads; each holds a single value
               // despite the plural names.
               intent.putExtra("book_names", bookName);
               intent.putExtra("chapter_ids", chapterId);
               intent.putExtra("verse_positions", versePosition);
               intent.putExtra("verse_texts", verseText);
               // Carries the bookmark's own position field, separate from versePosition.
               intent.putExtra("positions", position);
               intent.putExtra("total_chapters", totalChapters);
               context.startActivity(intent);
               // The log leaves out position and totalChapters.
               StringBuilder message = new StringBuilder();
               message.append("Navigating to VerseActivity with: bookName=");
               message.append(bookName);
               message.append(", chapterId=");
               message.append(chapterId);
               message.append(", versePosition=");
               message.append(versePosition);
               message.append(", verseText=");
               message.append(verseText);
               Log.d("BookmarksActivity", message.toString());
            }
         }
         return;
      }
      default: {
         ReflectionAdapter.ReflectionViewHolder holder = (ReflectionAdapter.ReflectionViewHolder) this.owner;
         Reflection reflection = (Reflection) this.item;
         // Read at click time, not bind time, so a row moved or removed since binding is checked
         // in its current state.
         int adapterPosition = holder.getAdapterPosition();
         // NO_POSITION is returned while the holder is detached or its item was removed.
         if (adapterPosition != RecyclerView.NO_POSITION) {
            Log.d("ReflectionAdapter", "Delete button clicked for item at position: " + adapterPosition + ", ID: " + reflection.id);
            ReflectionAdapter.ReflectionListener listener = holder.listener;
            if (listener != null) {
               // Only the id is passed; the row is not removed here.
               listener.onReflectionDelete(reflection.id);
            }
         } else {
            Log.w("ReflectionAdapter", "Delete button clicked, but getAdapterPosition() is NO_POSITION.");
         }
         return;
      }
      }
   }
}
