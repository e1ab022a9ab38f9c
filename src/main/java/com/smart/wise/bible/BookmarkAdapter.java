/*
 * Adapts a list of bookmarks to RecyclerView rows inflated from the bookmark_item layout. Each row
 * shows the book name, chapter, verse number, verse text and date bookmarked, with fixed
 * placeholder text where a field is null. The view holder looks up its five TextViews once when a
 * row is created, and onBindViewHolder refills them each time a row is reused for a position. Row
 * clicks go to a MultiActionClickListener built from this adapter, the bound bookmark and 0.
 */
package com.smart.wise.bible;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import java.util.List;

import app.bible.ui.Bookmark;
import app.bible.ui.MultiActionClickListener;

public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    public Context context;
    /**
     * The constructor stores the caller's list reference, and binding and counting both read it.
     */
    public List<Bookmark> bookmarks;
    public BookmarkClickListener listener;


    public interface BookmarkClickListener {
    }
    // Constructor
    public BookmarkAdapter(Context context, List<Bookmark> bookmarks, BookmarkClickListener listener) {
        this.context = context;
        this.bookmarks = bookmarks;
        this.listener = listener;
    }

    @Override
    public final BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the row take its layout params from the RecyclerView
        // without attaching it; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.bookmark_item, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(BookmarkViewHolder holder, int position) {
        // Guards the get below so a position outside the list leaves the row untouched instead of
        // throwing.
        if (position < 0 || position >= bookmarks.size()) {
            return; // Early exit if position is out of range
        }

        Bookmark bookmark = bookmarks.get(position);

        // Rows are recycled, so a null entry must clear every field; otherwise text from the
        // bookmark previously bound to this holder would remain.
        if (bookmark != null) {
            // Set the chapter name
            holder.chapterNameView.setText(bookmark.getBookName() != null ? bookmark.getBookName() : "Unknown Book");

            // Set the chapter and verse number
            holder.chapterVerseView.setText(bookmark.getChapter() + " : ");
            // For chapter 3, verse 16, the two views read "3 : " and "16 ".
            holder.verseNumberView.setText(String.valueOf(bookmark.getVerseNumber() + " "));

            // Set the verse text
            holder.verseTextView.setText(bookmark.getVerseText() != null ? bookmark.getVerseText() : "No Verse Text");

            // Set the date bookmarked
            holder.dateBookmarkedView.setText(bookmark.getDateBookmarked() != null ? bookmark.getDateBookmarked() : "No Timestamp");

            // Handle item clicks
            holder.itemView.setOnClickListener(new MultiActionClickListener(
                    this,
                    bookmark,
                    0
            ));
        } else {
            // Clear the views for a missing bookmark
            holder.chapterNameView.setText("");
            // All five fields are cleared, matching the five set in the branch above.
            holder.chapterVerseView.setText("");
            holder.verseNumberView.setText("");
            holder.verseTextView.setText("");
            holder.dateBookmarkedView.setText("");
        }
    }


    @Override
    public final int getItemCount() {
        // The count comes straight from the list, so it matches the range check in
        // onBindViewHolder.
        return bookmarks.size();
    }

    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView chapterNameView;
        public TextView chapterVerseView;
        public TextView verseNumberView;
        public TextView verseTextView;
        public TextView dateBookmarkedView;

        /**
         * Each view is found once per holder, so binding does no view lookups.
         */
        public BookmarkViewHolder(View itemView) {
            super(itemView);
            chapterNameView = itemView.findViewById(R.id.chapterName);
            chapterVerseView = itemView.findViewById(R.id.chapz);
            verseNumberView = itemView.findViewById(R.id.verse);
            verseTextView = itemView.findViewById(R.id.verseText);
            dateBookmarkedView = itemView.findViewById(R.id.datebookMarked);
        }
    }
}
