package app.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.smart.wise.R;

/**
 * Dialog button that opens the store page and records that the user rated.
 */
public final class RateAppListener implements DialogInterface.OnClickListener {
    public final Context context;

    public final SharedPreferences preferences;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Devices without a store app throw ActivityNotFoundException here; a toast says so.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new StringBuilder("market://details?id=")
                            .append(context.getPackageName())
                            .toString())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.play_store_not_found, Toast.LENGTH_SHORT).show();
        }
        // The flag is set either way, so the user who chose to rate is not asked again.
        preferences.edit().putBoolean("has_rated", true).apply();
    }

    public RateAppListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
