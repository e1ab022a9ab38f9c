/*
 * Dispatches a share tap from a reading row. For kind 1 it casts owner to ReadingListAdapter and
 * holder to its ReadingViewHolder, then passes the holder's gospel text and the tapped view's
 * context to shareText; any other kind does nothing.
 */
package app.bible.ui2;

import android.view.View;

import app.reading.ui.ReadingListAdapter;

/**
 * Share button of a reading row; kind picks the action. 1: shares the row's gospel text.
 */
public final class ShareGospelClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object holder;
    public final int kind;

    public ShareGospelClickListener(Object owner, Object holder, int kind) {
        this.owner = owner;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                ((ReadingListAdapter) owner).shareText(v.getContext(), ((ReadingListAdapter.ReadingViewHolder) holder).gospel);
                break;
            default:
                break;
        }
    }
}
