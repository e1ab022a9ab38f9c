/*
 * Applies the font-size seek bar to the verse screen. Each progress change is written under
 * fontSize in the "Setting" preferences and copied into the activity's VerseAdapter, which then
 * rebinds every row so the new size shows at once. The adapter reads the same key when it is
 * constructed, so the chosen size persists across screens.
 */
package app.bible.ui3;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

import java.util.Objects;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RevisedStandardVerseActivity activity;

    public FontSizeSeekListener(RevisedStandardVerseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        SharedPreferences.Editor editor = this.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit();
        editor.putInt("fontSize", progress);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so dragging does not block the UI thread.
        editor.apply();

        VerseAdapter adapter = this.activity.adapter;
        Objects.requireNonNull(adapter);
        // Accepted sizes run from 1 to 100 sp, and any other progress throws instead of reaching
        // the adapter.
        if (progress < 1 || progress > 100) {
            throw new IllegalArgumentException("Font size must be between 1 and 100. Provided: " + progress);
        }
        adapter.fontSize = progress;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
