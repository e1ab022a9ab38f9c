package app.bible.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.smart.wise.bible.VerseActivity;

public final class BackgroundColorListener implements View.OnClickListener {

    public final VerseActivity activity;

    public final String color;

    public final Dialog dialog;

    public BackgroundColorListener(VerseActivity verseActivity2, String str, Dialog dialog) {

        activity = verseActivity2;
        color = str;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View paramView) {
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("Setting", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("backgroundColor", this.color);
        editor.apply();
        VerseAdapter adapter = this.activity.adapter;

        String str = this.color;
        // A null color is still written to preferences but never applied to the adapter.
        if (str != null && !str.equals(adapter.backgroundColor)) {
            adapter.backgroundColor = str;
            adapter.refresh();
        }
        this.dialog.dismiss();
    }
}
