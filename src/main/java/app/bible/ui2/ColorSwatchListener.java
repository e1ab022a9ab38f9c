/*
 * Handles a swatch or heart tap; mode picks how target, value and extra are cast, and any other
 * mode does nothing. Mode 0 stores the chosen colour string under backgroundColor in the Setting
 * preferences, pushes it into the verse adapter and redraws the rows before closing the dialog.
 * Mode 1 flips a landing item's favourite flag, saves it, swaps the heart icon and notifies the
 * listener.
 */
package app.bible.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.smart.wise.R;
import com.smart.wise.bible_njb.VerseActivity;
import com.smart.wise.landing.FeatureAdapter;

import app.landing.CategoryItem;

/**
 * Swatch click listener whose mode picks the target; mode 0 saves the verse screen's background
 * colour, mode 1 toggles a landing card's favourite heart.
 */
public final class ColorSwatchListener implements View.OnClickListener {
    public final Object target;
    public final Object value;
    public final Object extra;
    public final int mode;

    public ColorSwatchListener(Object target, Object value, Object extra, int mode) {
        this.target = target;
        this.value = value;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                VerseActivity activity = (VerseActivity) target;
                String color = (String) value;
                // apply writes asynchronously, so the adapter gets the colour directly instead of
                // rereading it from preferences.
                activity.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                        .putString("backgroundColor", color).apply();
                activity.verseAdapter.backgroundColor = color;
                activity.verseAdapter.notifyDataSetChanged();
                ((Dialog) extra).dismiss();
                return;
            }
            case 1: {
                // A landing card's heart: flip, save the id list the store reads, redraw, tell the listener.
                FeatureAdapter adapter = (FeatureAdapter) target;
                CategoryItem item = (CategoryItem) value;
                FeatureAdapter.FeatureViewHolder holder = (FeatureAdapter.FeatureViewHolder) extra;
                // The flag is flipped before saving, so the store, the icon and the listener all
                // see the new value.
                item.favorite = !item.favorite;
                adapter.favoritesStore.save(item);
                holder.favoriteButton.setImageResource(item.favorite ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_border);
                adapter.listener.onFavoriteToggled(item, item.favorite);
                return;
            }
            default:
                return;
        }
    }
}
