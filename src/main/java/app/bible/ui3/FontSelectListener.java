/*
 * Handles a press on one font button in a group whose buttons share one array, where slot 0 tracks
 * the current choice. A click whitens the previous choice, colours the pressed button, saves the
 * font name to the "Setting" preferences, and then gives it to the verse adapter and redraws every
 * row.
 */
package app.bible.ui3;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;


// Listener class for font selection
public final class FontSelectListener implements View.OnClickListener {
    public final RevisedStandardVerseActivity activity;
    /**
     * Every listener in the group gets this same array, which lets a click find and reset the
     * button chosen before it.
     */
    public final Button[] fontButtons;
    public final Button fontButton;
    public final String fontFamily;

    public FontSelectListener(RevisedStandardVerseActivity activity, Button[] fontButtons, Button fontButton, String fontFamily) {
        this.activity = activity;
        this.fontButtons = fontButtons;
        this.fontButton = fontButton;
        this.fontFamily = fontFamily;
    }

    public void onClick(View view) {
        // Slot 0 holds the currently selected font button
        if(this.fontButtons[0] != null) {
            this.fontButtons[0].setTextColor(Color.WHITE);
        }

        this.fontButtons[0] = this.fontButton;
        this.fontButton.setTextColor(Color.parseColor("#00A0FF"));
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit();
        editor.putString("fontFamily", this.fontFamily);
        editor.apply();
        VerseAdapter adapter = activity.adapter;
        // A name of "  " trims to empty and throws here, after the preference and button colours
        // above have already changed.
        if (this.fontFamily == null || this.fontFamily.trim().isEmpty()) {
            throw new IllegalArgumentException("Font family cannot be null or empty. Provided: " + this.fontFamily);
        }
        adapter.fontFamily = this.fontFamily;
        // Rebinding every row makes all visible verses take up the new font, not only the rows
        // created from now on.
        adapter.notifyDataSetChanged();
    }
}
