/*
 * Shows a list of Bookmark records as rows inflated from bookmark_item, one row per list entry.
 * onCreateViewHolder inflates a row and caches its five TextViews in a BookmarkViewHolder.
 * onBindViewHolder fills those views from the bookmark at that position, using placeholder strings
 * for null fields, and attaches a click listener built from the adapter and the bookmark. A null
 * entry still takes a row but is shown blank. The constructor replaces a null list with an empty
 * one, so getItemCount can call size() straight away.
 */
package com.smart.wise.bible_njb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.text.ViewUtils;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import java.util.ArrayList;
import java.util.List;

import app.bible.ui2.Bookmark;
import app.bible.ui2.ListItemClickListener;

public final class BookmarksAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Bookmark> items;

    public BookmarkClickListener listener;

    public interface BookmarkClickListener {
    }

    public BookmarksAdapter(Context context, List<Bookmark> items, BookmarkClickListener listener) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so later changes to it show up once
        // the adapter is notified.
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.bookmark_item, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only BookmarkViewHolder instances.
        BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;

        // An out-of-range position returns early and leaves the holder's old contents untouched.
        if (position < 0 || position >= items.size()) {
            return;
        }

        Bookmark bookmark = items.get(position);
        if (bookmark != null) {
            viewHolder.chapterNameText.setText(bookmark.bookName != null ? bookmark.bookName : "Unknown Book");
            // For example, chapter 3 and verse 16 render as "3 : " and "16 ", so the two views
            // read as "3 : 16".
            viewHolder.chapterNumberText.setText(bookmark.chapterNumber + " : ");
            viewHolder.verseNumberText.setText(bookmark.verseNumber + " " );
            viewHolder.verseTextView.setText(ViewUtils.cleanText(bookmark.verseText) != null ? ViewUtils.cleanText(bookmark.verseText) : "No Verse Text");
            viewHolder.dateText.setText(bookmark.date != null ? bookmark.date : "No Timestamp");

            viewHolder.itemView.setOnClickListener(new ListItemClickListener(this, bookmark, 0));
        } else {

            viewHolder.chapterNameText.setText("");
            viewHolder.chapterNumberText.setText("");
            viewHolder.verseNumberText.setText("");
            viewHolder.verseTextView.setText("");
            viewHolder.dateText.setText("");
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView chapterNameText;
        public TextView chapterNumberText;
        public TextView verseNumberText;
        public TextView verseTextView;
        public TextView dateText;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            chapterNameText = itemView.findViewById(R.id.chapterName);
            chapterNumberText = itemView.findViewById(R.id.chapz);
            verseNumberText = itemView.findViewById(R.id.verse);
            verseTextView = itemView.findViewById(R.id.verseText);
            dateText = itemView.findViewById(R.id.datebookMarked);

        }
    }
}
