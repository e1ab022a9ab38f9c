/*
 * Robolectric tests for the reminders feature. MainActivity35 lists reminders held through
 * DbManager and deletes or clears them. ReminderActivity collects a title, date and time, saves a
 * row and arms an alarm. AlarmBroadcast turns a fired alarm into a notification whose tap opens
 * ReminderAlertActivity. The list screen works on its own executor and posts results to the main
 * thread, so those tests wait with drain. The form and receiver are checked through Robolectric's
 * shadow alarm and notification managers. Dates are day-month-year without padding, and times are
 * zero-padded hours and minutes.
 */
package com.smart.wise.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import d6.ReminderAlertActivity;
import d6.ReminderDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import reminderui.ReminderTimeSetListener;

@RunWith(RobolectricTestRunner.class)
public class RemindersListTest {
    /**
     * Application context used for DbManager, the database helper and the alarm and notification
     * services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Twice lets the screen's single-thread executor finish its queued work, then runs what it posted. */
    private static void drain(MainActivity35 activity) throws Exception {
        for (int i = 0; i < 2; i++) {
            // An empty task submitted to a single-thread executor runs only after everything
            // queued before it, so waiting on it, up to five seconds, ensures that work is done;
            // idling then runs what it posted to the main thread. The second round catches
            // executor work queued by those main-thread callbacks.
            activity.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listShowsSavedRemindersAddOpensTheFormAndATapDeletes() throws Exception {
        // Both rows exist before the screen opens, so its first load must find two.
        DbManager.getInstance(app).insertReminder("Morning psalm", "1-5-2030", "07:00");
        DbManager.getInstance(app).insertReminder("Vespers", "1-5-2030", "19:30");
        MainActivity35 activity = Robolectric.buildActivity(MainActivity35.class).setup().get();
        drain(activity);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // measure(0, 0) passes unspecified specs of size 0; layout then gives the list 1000 by
        // 1000 pixels so its rows are created.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView title = list.getChildAt(1).findViewById(R.id.reminderTitle);
        // Rows keep insertion order, so the second child is "Vespers".
        assertEquals("Vespers", title.getText().toString());

        activity.findViewById(R.id.create_reminder).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), next.getComponent().getClassName());

        // Tapping a row deletes its reminder; after drain a toast confirms it and "Vespers" is the
        // only reminder left.
        list.getChildAt(0).performClick();
        drain(activity);
        assertEquals("Reminder deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Vespers", activity.reminders.get(0).title);
    }

    @Test
    public void submitSavesTheRowAndArmsItsAlarm() {
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        activity.titleEditText.setText("Read Psalm 23");
        activity.dateButton.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date goes through the real dialog: updateDate and then the positive button, and
        // idling lets the listener write the button text.
        datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button shows day-month-year unpadded with a one-based month, e.g. 3 April 2031
        // becomes "3-4-2031".
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH) + "-" + (tomorrow.get(Calendar.MONTH) + 1) + "-" + tomorrow.get(Calendar.YEAR),
                activity.dateButton.getText().toString());
        activity.timeButton.performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(9, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Times are zero-padded, so 9:05 shows as "09:05".
        assertEquals("09:05", activity.timeButton.getText().toString());

        activity.submitButton.performClick();

        assertEquals(1, DbManager.getInstance(app).readAllReminders().size());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The next scheduled alarm's PendingIntent holds the intent the receiver will get:
        // reminder_id must equal the form's reminderId and "event" the title.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(activity.reminderId, fired.getIntExtra("reminder_id", -1));
        assertEquals("Read Psalm 23", fired.getStringExtra("event"));
        // A successful submit finishes the form.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTitleIsRefused() {
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // The date is set as text and the time through the listener, leaving only the title empty.
        activity.dateButton.setText("1-5-2030");
        // The listener is given a null picker, which works only if it uses the hour and minute
        // arguments.
        new ReminderTimeSetListener(activity).onTimeSet(null, 9, 5);
        activity.submitButton.performClick();
        assertEquals(0, DbManager.getInstance(app).readAllReminders().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void twoRemindersBothRingAndATapOpensTheLatest() throws Exception {
        String[] titles = {"Morning canticle", "Night examen"};
        // One 24-hour {hour, minute} pair per title, in the same order.
        int[][] times = {{6, 15}, {21, 50}};
        for (int i = 0; i < 2; i++) {
            ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
            activity.titleEditText.setText(titles[i]);
            activity.dateButton.setText("1-5-2099");
            new ReminderTimeSetListener(activity).onTimeSet(null, times[i][0], times[i][1]);
            activity.submitButton.performClick();
        }
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 2; i++) {
            // Alarms fire in list order and both notifications use id 1, so each fire replaces the
            // last and the check reads the newest title.
            alarms.getScheduledAlarms().get(i).operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            // contentView is a RemoteViews; apply inflates it so the message TextView can be read.
            TextView message = shadowOf(manager).getNotification(1).contentView.apply(app, null).findViewById(R.id.message);
            assertEquals(titles[i], message.getText().toString());
        }
        // The second notification took the first's place while it was still showing; its tap opens its own reminder.
        shadowOf(manager).getNotification(1).contentIntent.send();
        // Sending contentIntent starts the alert through the application, so the started intent
        // comes from the application's shadow.
        ReminderAlertActivity alert = Robolectric.buildActivity(ReminderAlertActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Night examen", ((TextView) alert.findViewById(R.id.alertMessage)).getText().toString());
    }

    @Test
    public void clearAllAfterConfirmEmptiesTheList() throws Exception {
        DbManager.getInstance(app).insertReminder("Vespers", "1-5-2030", "19:30");
        MainActivity35 activity = Robolectric.buildActivity(MainActivity35.class).setup().get();
        drain(activity);
        assertEquals(1, activity.reminders.size());

        shadowOf(activity).clickMenuItem(R.id.clear);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The clear menu item asks for confirmation first; only the positive button clears.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the dialog's callback, and drain finishes the clearing work and its list
        // update.
        drain(activity);

        assertEquals(0, activity.reminders.size());
        assertEquals(0, DbManager.getInstance(app).readAllReminders().size());
    }

    @Test
    public void alarmPostsNotificationMarksRowCompletedAndOpensAlert() {
        // insertReminder returns the new row id as a long; the cast matches the int reminder_id
        // extra the receiver reads.
        int id = (int) DbManager.getInstance(app).insertReminder("Vespers", "1-5-2030", "19:30");
        Intent intent = new Intent(app, AlarmBroadcast.class)
                .putExtra("event", "Vespers").putExtra("date", "1-5-2030").putExtra("time", "19:30").putExtra("reminder_id", id);
        // Calling onReceive directly checks the receiver alone, without scheduling an alarm.
        new AlarmBroadcast().onReceive(app, intent);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals("channel_id", posted.getChannelId());
        // The row is read straight through ReminderDbHelper; isCompleted is 1 once the receiver
        // has run, and try-with-resources closes the cursor.
        try (Cursor c = new ReminderDbHelper(app).getReadableDatabase().rawQuery("SELECT isCompleted FROM tbl_reminder WHERE id=?", new String[]{String.valueOf(id)})) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }

        // getSavedIntent reads the intent behind contentIntent without sending it.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        ReminderAlertActivity alert = Robolectric.buildActivity(ReminderAlertActivity.class, open).setup().get();
        assertEquals("Vespers", ((TextView) alert.findViewById(R.id.alertMessage)).getText().toString());
    }
}
