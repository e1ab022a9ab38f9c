/*
 * Keeps the favorites table in step with a switch on the detail screen for the activity's current
 * day, adding or removing that day's id and reporting the outcome in a toast.
 */
package app.reading.ui;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.smart.wise.readings.DetailReadingActivity;

public final class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DetailReadingActivity activity;

    public FavoriteToggleListener(DetailReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        String toastMessage;

        if (isChecked) {
            ReadingDatabase dbHelper = activity.dbHelper;
            int currentDayId = activity.currentDay;

            SQLiteDatabase db = dbHelper.openDatabase();
            try {
                // INSERT OR IGNORE makes a repeated add a no-op, so switching on a day that is
                // already saved still reports success.
                String sql = "INSERT OR IGNORE INTO favorites (id) VALUES (?);";
                Object[] bindArgs = {currentDayId};

                db.execSQL(sql, bindArgs);
                toastMessage = "Added to favorites";
            } catch (Exception e) {
                // A failed insert is logged and toasted rather than thrown, and the switch is not
                // reset.
                Log.e("TAG", "Error adding favorite: " + e.getMessage());
                toastMessage = "Error adding favorite";
            }
        } else {
            // The toast text follows the boolean that removeFavorite returns.
            toastMessage = activity.dbHelper.removeFavorite(activity.currentDay)
                    ? "Removed from favorites" : "Error removing favorite";
        }

        Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show();
    }
}
