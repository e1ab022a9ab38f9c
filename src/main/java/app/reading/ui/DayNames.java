package app.reading.ui;

/** Weekday labels shown on a reading row, indexed by Calendar.DAY_OF_WEEK - 1 (0 = Sunday). */
public final class DayNames {
    /**
     * Calendar.SUNDAY is 1, so subtract one before indexing: Saturday (7) maps to index 6.
     */
    public static final String[] NAMES = {
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
    };

    private DayNames() {
    }
}
