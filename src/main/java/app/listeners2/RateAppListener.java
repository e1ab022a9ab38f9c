package app.listeners2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Dialog button that opens the store page and records that the user rated.
 */
public final class RateAppListener implements DialogInterface.OnClickListener {
    public final Context context;

    public final SharedPreferences preferences;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // No handler check is made, so ActivityNotFoundException is thrown on devices without a
        // store app, and the flag below is then never set.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(new StringBuilder("market://details?id=")
                        .append(context.getPackageName())
                        .toString())));
        // The flag is set only once the store activity has started without throwing.
        preferences.edit().putBoolean("has_rated", true).apply();
    }

    public RateAppListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
