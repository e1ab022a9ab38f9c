/*
 * Handles a tap on a background color choice: it stores the color in the private "Setting"
 * preferences, pushes it into the activity's verse adapter and closes the color dialog.
 */
package app.bible.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.smart.wise.bible.VerseActivity;

public final class BackgroundColorListener implements View.OnClickListener {

    public final VerseActivity activity;

    public final String color;

    public final Dialog dialog;

    public BackgroundColorListener(VerseActivity activity, String color, Dialog dialog) {

        this.activity = activity;
        this.color = color;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View paramView) {
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("backgroundColor", this.color);
        // apply() writes to disk in the background, and the value is saved even when it is null or
        // equals the adapter's current color; only the refresh below depends on a change.
        editor.apply();
        VerseAdapter adapter = this.activity.adapter;

        if (this.color != null && !this.color.equals(adapter.backgroundColor)) {
            adapter.backgroundColor = this.color;
            adapter.refresh();
        }
        this.dialog.dismiss();
    }
}
