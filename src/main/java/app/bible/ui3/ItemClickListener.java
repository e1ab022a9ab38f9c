/*
 * Forwards a tap on one chapter row to the adapter's selection listener, together with the
 * position captured when the row was bound.
 */
package app.bible.ui3;

import android.view.View;

import callbacks.BookSelectListener;

public final class ItemClickListener implements View.OnClickListener {
    public final ChapterAdapter adapter;
    public final int position;

    public ItemClickListener(ChapterAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        ChapterAdapter adapter = this.adapter;
        int position = this.position;
        BookSelectListener listener = adapter.selectionListener;
        // The listener is read at click time, so replacing adapter.selectionListener after binding
        // still takes effect; a null listener makes the tap do nothing.
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
