/*
 * Moves the verse adapter's single selection to the tapped row and notifies the
 * BookSelectListener. The position is read at click time, so a row that moved since binding still
 * reports its current index.
 */
package app.bible.ui;

import android.view.View;

import callbacks.BookSelectListener;

// **************************************************************************
// * VERSE CLICK LISTENER
// **************************************************************************

public final class VerseClickListener implements View.OnClickListener {

    public final VerseAdapter adapter;
    public final VerseAdapter.VerseViewHolder holder;

    public VerseClickListener(VerseAdapter adapter, VerseAdapter.VerseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (position != -1) {
            int previousPosition = adapter.selectedPosition;
            // Tapping the already selected row does nothing, so a selection cannot be cleared
            // here. Example: with row 3 selected, tapping row 5 rebinds rows 3 and 5 and reports
            // 5.
            if (position != previousPosition) {
                adapter.selectedPosition = position;
                if (previousPosition != -1) {
                    adapter.notifyItemChanged(previousPosition);
                }
                adapter.notifyItemChanged(adapter.selectedPosition);
                BookSelectListener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemSelected(adapter.selectedPosition);
                }
            }
        }
    }
}
