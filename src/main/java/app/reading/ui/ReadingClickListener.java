/*
 * Shares a reading card's reflections: each click passes the clicked view's context and the
 * holder's reflections to the adapter's shareText.
 */
package app.reading.ui;

import android.view.View;

public final class ReadingClickListener implements View.OnClickListener {
    public final ReadingListAdapter.ReadingViewHolder holder;
    public final ReadingListAdapter readingListAdapter;

    public @Override
    void onClick(View v) {
        readingListAdapter.shareText(v.getContext(), holder.reflections);
    }
    
    public ReadingClickListener(ReadingListAdapter readingListAdapter, ReadingListAdapter.ReadingViewHolder holder) {
        this.readingListAdapter = readingListAdapter; this.holder = holder;
    }
}
