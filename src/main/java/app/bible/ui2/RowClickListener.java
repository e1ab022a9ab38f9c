/*
 * Moves the adapter's single selection to the tapped row.
 */
package app.bible.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Verse row tap: marks the row as selected, redraws the old and new rows and hands the position
 * to the adapter's listener.
 */
public final class RowClickListener implements View.OnClickListener {
    public final VerseListAdapter adapter;
    public final VerseListAdapter.VerseHolder holder;
    public final int mode;

    public RowClickListener(VerseListAdapter adapter, VerseListAdapter.VerseHolder holder, int mode) {
        this.adapter = adapter;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getLayoutPosition();
        // A tap on a row with no layout position, or on the row already selected, does nothing, so
        // the listener fires only when the selection changes.
        if (position != RecyclerView.NO_POSITION && position != adapter.selectedPosition) {
            int previous = adapter.selectedPosition;
            adapter.selectedPosition = position;
            // -1 means no row was selected yet, so there is no old row to redraw.
            if (previous != -1) {
                adapter.notifyItemChanged(previous);
            }
            adapter.notifyItemChanged(position);
            // The listener is optional, and the selection still updates without it.
            if (adapter.verseSelectionListener != null) {
                adapter.verseSelectionListener.onItemSelected(position);
            }
        }
    }
}
