package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Date helpers of the readings screens. */
public final class MainActivityHelper {
    private MainActivityHelper() {
    }

    /**
     * The Sunday of the current week (today if it is Sunday, else the coming one): its date text
     * and its day of year, which is the id of its row in the readings table.
     */
    public static String[] getSundayInfo() {
        Calendar sunday = Calendar.getInstance();
        // Adding 7 keeps the difference non-negative before % 7. Wednesday (4) gives (1 - 4 + 7) %
        // 7 = 4 days ahead, and Sunday gives 0.
        int daysAhead = (Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        sunday.add(Calendar.DAY_OF_YEAR, daysAhead);
        String date = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(sunday.getTime());
        // Adding days can cross into January, where the day of year restarts at 1.
        return new String[]{date, String.valueOf(sunday.get(Calendar.DAY_OF_YEAR))};
    }
}
