/*
 * Feeds a list of Bookmark objects to a RecyclerView, one inflated bookmark_item row per entry.
 * Each view holder looks up its five text views once, and onBindViewHolder fills them with book
 * name, chapter, verse number, cleaned verse text and timestamp, using fallback text for null
 * fields. Tapping a filled row runs an ItemActionListener that is given this adapter and that
 * row's bookmark.
 */
package com.smart.wise.bible_rsv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import java.util.ArrayList;
import java.util.List;

import app.bible.ui3.Bookmark;
import app.bible.ui3.ItemActionListener;

import app.text.ViewUtils;

public final class BookmarkAdapter  extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
    public Context context;
    public List<Bookmark> bookmarks;
    public BookmarkAdapter.BookmarkItemListener listener;

    public BookmarkAdapter(Context context, List<Bookmark> bookmarks, BookmarkItemListener listener) {
        this.context = context;
        // A null list is swapped for an empty one, so getItemCount returns 0 instead of throwing.
        this.bookmarks = bookmarks != null ? bookmarks : new ArrayList<>(); // Initialize with empty list if null
        this.listener = listener;
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bookmark_item, parent, false);
        return new BookmarkViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        // A position outside the list leaves the row as it was, still showing its earlier text.
        if (position >= 0 && position < bookmarks.size()) {
            Bookmark bookmark = bookmarks.get(position);
            if (bookmark != null) {
                holder.chapterNameView.setText(bookmark.bookName != null ? bookmark.bookName : "Unknown Book");
                // For chapter 3, verse 16 the row reads "3 : " here and then "16 " in the next
                // view.
                holder.verseReferenceView.setText(bookmark.chapterNumber + " : ");
                holder.verseNumberView.setText(String.valueOf(bookmark.verseNumber + " "));
                // The cleaned text is shown unless cleanText returns null, in which case a
                // placeholder is shown instead.
                holder.verseTextView.setText(ViewUtils.cleanText(bookmark.verseText) != null ? ViewUtils.cleanText(bookmark.verseText) : "No Verse Text");

                holder.dateView.setText(bookmark.timestamp != null ? bookmark.timestamp : "No Timestamp");

                // Set click listener on the item itself
                holder.itemView.setOnClickListener(new ItemActionListener(BookmarkAdapter.this, bookmark, 0));
            } else {
                // A null entry blanks all five fields so a reused row shows no text from an
                // earlier bookmark.
                holder.chapterNameView.setText("");
                holder.verseReferenceView.setText("");
                holder.verseNumberView.setText("");
                holder.verseTextView.setText("");
                holder.dateView.setText("");
            }
        }
    }



    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    /**
     * Holds the row's views so binding does not search the layout again on every bind.
     */
    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView chapterNameView;
        public TextView verseReferenceView;
        public TextView verseNumberView;
        public TextView verseTextView;
        public TextView dateView;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            chapterNameView = itemView.findViewById(R.id.chapterName);
            verseReferenceView = itemView.findViewById(R.id.chapz);
            verseNumberView = itemView.findViewById(R.id.verse);
            verseTextView = itemView.findViewById(R.id.verseText);
            dateView = itemView.findViewById(R.id.datebookMarked);
        }
    }

    public interface BookmarkItemListener {
    }
}
