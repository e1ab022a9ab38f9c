/*
 * Turns a date tapped in a CalendarView into a Calendar and asks the shared
 * DailyReadingsMainActivity to load that day's reading.
 */
package app.reading.ui;

import android.widget.CalendarView;

import com.smart.wise.readings.DailyReadingsMainActivity;

import java.util.Calendar;
import java.util.Objects;

public final class CalendarDateListener implements CalendarView.OnDateChangeListener {
    public final DailyReadingsMainActivity activity;

    public CalendarDateListener(DailyReadingsMainActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public final void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {
        Objects.requireNonNull(activity);
        Calendar selectedCalendar = Calendar.getInstance();
        // CalendarView gives a zero-based month, the same base Calendar.set expects, so it passes
        // straight through; the hour and minute stay those of the current time.
        selectedCalendar.set(year, month, day);
        activity.loadReadingForDate(selectedCalendar);
    }
}
