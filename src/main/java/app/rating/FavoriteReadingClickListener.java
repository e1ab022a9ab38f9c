/*
 * Opens the detail screen for a tapped favourite reading. With kind 1 it starts
 * DetailReadingActivity from the adapter's context, passing the reading's id as the "reading_id"
 * extra; other kinds ignore the tap.
 */
package app.rating;

import android.content.Intent;
import android.view.View;

import app.reading.ui.Reading;

import com.smart.wise.readings.DetailReadingActivity;
import com.smart.wise.readings.FavoriteReadingAdapter;

/**
 * Row click with an item; kind picks the action. 1: a favourite reading opens its detail screen.
 */
public final class FavoriteReadingClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public FavoriteReadingClickListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // For kind 1, owner must be the FavoriteReadingAdapter and item a Reading, or the
                // casts throw.
                FavoriteReadingAdapter adapter = (FavoriteReadingAdapter) owner;
                Intent intent = new Intent(adapter.context, DetailReadingActivity.class);
                intent.putExtra("reading_id", ((Reading) item).id);
                adapter.context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
