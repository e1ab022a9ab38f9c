package reminderui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.smart.wise.reminder.ReminderActivity;

import java.util.Locale;

/** Keeps the picked time as "HH:mm" (24-hour), the form scheduleAlarm parses, and shows it. */
public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ReminderActivity activity;

    public ReminderTimeSetListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Locale.US keeps ASCII digits whatever the device locale. Hour 7 and minute 5 give
        // "07:05".
        activity.selectedTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
        activity.timeButton.setText(activity.selectedTime);
    }
}
