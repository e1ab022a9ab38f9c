package app.actions;

import android.content.Intent;
import android.view.View;

import app.reading.ui.ReadingListAdapter;

import com.smart.wise.readings.DailyReadingsMainActivity;
import com.smart.wise.readings.ReadingMainActivity;
import com.smart.wise.readings.SundayReadingsActivity;

/**
 * Button click handler shared by several screens; kind picks the action and the type of target.
 * 6: the Daily Missal's season button opens the Sunday readings. 7: a reading row's theme button
 * toggles dark mode. 8: the reminders list's add button. 9: the reminder form's submit.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Each kind casts target to a different type, and a wrong pairing throws
        // ClassCastException. Unlisted kinds do nothing.
        switch (kind) {
            case 1:
                ((com.smart.wise.HomeActivity) target).shareApp();
                break;
            case 2:
                ((com.smart.wise.LandingBibleMainActivity) target).openActivity(com.smart.wise.daily.DayPrayersActivity.class);
                break;
            case 4:
                // Plan topics: the pardon button.
                ((com.smart.wise.plan.BaseActivity) target).openTopic("pardon");
                break;
            case 6: {
                DailyReadingsMainActivity activity = (DailyReadingsMainActivity) target;
                activity.startActivity(new Intent(activity, SundayReadingsActivity.class));
                break;
            }
            case 7:
                ((ReadingMainActivity) ((ReadingListAdapter) target).context).toggleDarkMode();
                break;
            case 8: {
                // Reminders list: the add button opens the form.
                com.smart.wise.reminder.MainActivity35 activity = (com.smart.wise.reminder.MainActivity35) target;
                activity.startActivity(new Intent(activity, com.smart.wise.reminder.ReminderActivity.class));
                break;
            }
            case 9: {
                // Reminder form submit: save the row, then arm its alarm, which carries the row's id.
                com.smart.wise.reminder.ReminderActivity activity = (com.smart.wise.reminder.ReminderActivity) target;
                String title = activity.titleEditText.getText().toString();
                String date = activity.dateButton.getText().toString();
                String time = activity.timeButton.getText().toString();
                // selectedTime is checked rather than the time text, because the button can show
                // text before a time is picked.
                if (title.isEmpty() || date.isEmpty() || activity.selectedTime == null) {
                    // scheduleAlarm refuses empty inputs with its own message; nothing is saved.
                    activity.scheduleAlarm(title, date, time);
                    break;
                }
                // insertReminder's long result is narrowed to int.
                activity.reminderId = (int) com.smart.wise.reminder.DbManager.getInstance(activity).insertReminder(title, date, time);
                activity.scheduleAlarm(title, date, time);
                // Only a saved reminder closes the form, so invalid input leaves it open for
                // correction.
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
