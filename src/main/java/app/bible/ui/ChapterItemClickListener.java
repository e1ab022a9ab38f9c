/*
 * Forwards a tap on a chapter row to the adapter's BookSelectListener with the row index recorded
 * at bind time, doing nothing when the listener field is null.
 */
package app.bible.ui;

import android.view.View;

import callbacks.BookSelectListener;

public final class ChapterItemClickListener implements View.OnClickListener {
    public final ChapterAdapter adapter;
    public final int position;

    public ChapterItemClickListener(ChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BookSelectListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
