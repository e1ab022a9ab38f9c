package util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the verse screen for its adapter and puts back the default bar colours when the dark
 * ones cannot be applied.
 */
public final class ActivityHelper {
    public final AppCompatActivity activity;

    public ActivityHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void restoreColors() {
        ActionBar actionBar = activity.getSupportActionBar();
        // The action bar is null on themes without one; then only the status bar changes.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#292929")));
        }
        if (activity.getWindow() != null) {
            // setStatusBarColor needs API 21 or later.
            activity.getWindow().setStatusBarColor(Color.parseColor("#d2d2d2"));
        }
    }
}
