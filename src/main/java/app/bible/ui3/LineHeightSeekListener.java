/*
 * Applies the line-height seek bar to the verse screen. Each change is stored under lineHeight in
 * the "Setting" preferences and set on the activity's VerseAdapter. The adapter is then rebound,
 * and each row passes the value to setLineSpacing as extra pixels between lines. The adapter reads
 * the same key when it is constructed, so the setting persists.
 */
package app.bible.ui3;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

import java.util.Objects;

public final class LineHeightSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RevisedStandardVerseActivity activity;

    public LineHeightSeekListener(RevisedStandardVerseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        SharedPreferences.Editor editor = this.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit();
        editor.putInt("lineHeight", progress);
        editor.apply();

        VerseAdapter adapter = this.activity.adapter;
        // requireNonNull throws NullPointerException when the activity has no adapter yet.
        Objects.requireNonNull(adapter);
        // Values from 0 to 100 are accepted, so a bar at zero gives lines no added spacing;
        // anything outside that range throws.
        if (progress < 0 || progress > 100) {
            throw new IllegalArgumentException("Line height must be a non-negative value and less than or equal to 100. Provided: " + progress);
        }
        adapter.lineHeight = progress;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
