/*
 * Robolectric tests for the daily reminders. They cover ReceiverMainActivity saving morning and
 * evening times, ReminderReceiver posting on an alarm and re-arming it, and BootReceiver restoring
 * the alarms. They also cover ReminderWorker, a backup that posts a due reminder only if it was
 * not already posted. Each test reads its results from the BibleReminderPrefs preferences, the
 * shadowed AlarmManager and the NotificationManager prepared in setUp.
 */
package com.smart.wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class ReminderTimesTest {
    private Application app;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The test WorkManager must be initialised before anything calls WorkManager.getInstance
        // or enqueues work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void saveStoresTimesArmsBothAlarmsAndEnqueuesBackup() throws Exception {
        ReceiverMainActivity activity = Robolectric.buildActivity(ReceiverMainActivity.class).setup().get();
        // Before anything is saved, the pickers default to 6 in the morning and 21 in the evening.
        assertEquals(6, (int) activity.morningTimePicker.getHour());
        assertEquals(21, (int) activity.eveningTimePicker.getHour());

        activity.morningTimePicker.setHour(7);
        activity.morningTimePicker.setMinute(15);
        activity.saveButton.performClick();

        assertEquals(7, prefs().getInt("morning_hour", 0));
        assertEquals(15, prefs().getInt("morning_minute", 0));
        // Saving arms one alarm per reminder. The morning alarm is picked out by its intent action
        // and must fire at 7:15.
        assertEquals(2, alarms.getScheduledAlarms().size());
        Calendar morning = Calendar.getInstance();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("com.smart.wise.MORNING_REMINDER".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                morning.setTimeInMillis(alarm.triggerAtTime);
            }
        }
        assertEquals(7, morning.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, morning.get(Calendar.MINUTE));
        // Saving also enqueues the backup check under the unique name bible_reminder_check,
        // exactly once.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("bible_reminder_check").get();
        assertEquals(1, work.size());
    }

    @Test
    public void alarmPostsOnChannelRecordsPostingAndRearmsForTomorrow() {
        new ReminderReceiver().onReceive(app, new Intent("com.smart.wise.MORNING_REMINDER"));

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("bible_reminder_channel", posted.get(0).getChannelId());
        Intent opened = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(LandingBibleMainActivity.class.getName(), opened.getComponent().getClassName());
        // Posting records a timestamp under last_morning_notification, which later keeps the
        // worker from posting the same reminder again.
        assertTrue(prefs().getLong("last_morning_notification", 0) > 0);
        // Re-armed for 6:00 tomorrow, even when today's 6:00 is still ahead.
        Calendar today = Calendar.getInstance();
        // Today's 6:00 is the reference. Tomorrow's 6:00 lies 24 hours after it, so a gap of more
        // than 23 hours rules out today's slot whatever time the test runs.
        today.set(Calendar.HOUR_OF_DAY, 6);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        assertTrue(alarms.getNextScheduledAlarm().triggerAtTime - today.getTimeInMillis() > 23 * 60 * 60 * 1000L);
    }

    @Test
    public void bootArmsBothAlarmsAgainAndTheirPostingFindsTheChannel() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(2, alarms.getScheduledAlarms().size());

        // The reminder times screen never ran, so no channel existed before the alarm fired.
        new ReminderReceiver().onReceive(app, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        // One notification was posted and the channel now exists, so the receiver creates the
        // channel itself when it is missing.
        assertEquals(1, shadowOf(notifications).size());
        assertNotNull(notifications.getNotificationChannel("bible_reminder_channel"));
    }

    @Test
    public void workerPostsDueReminderOnceAndNotAfterTheAlarmPostedIt() {
        Calendar now = Calendar.getInstance();
        // Sets the morning time to the current hour and minute so the worker finds it due, and
        // puts the evening hour 12 hours away so it is not due. For example, at 14:05 the morning
        // time is 14:05 and the evening hour is 2.
        prefs().edit().putInt("morning_hour", now.get(Calendar.HOUR_OF_DAY)).putInt("morning_minute", now.get(Calendar.MINUTE))
                .putInt("evening_hour", (now.get(Calendar.HOUR_OF_DAY) + 12) % 24).commit();

        runWorker();
        // Two runs post only once, because the posting recorded by the first run keeps the second
        // silent.
        runWorker();
        assertEquals(1, shadowOf(notifications).size());

        // The alarm already posted today's reminder: the backup stays silent.
        notifications.cancelAll();
        // Removing the stored time and letting the alarm post again leaves only the alarm's
        // posting on record.
        prefs().edit().remove("last_morning_notification").commit();
        new ReminderReceiver().onReceive(app, new Intent("com.smart.wise.MORNING_REMINDER"));
        runWorker();
        assertEquals(1, shadowOf(notifications).size());
    }

    private void runWorker() {
        // doWork is called directly on the test thread and must succeed; idling the main looper
        // then runs anything it posted.
        ReminderWorker worker = TestWorkerBuilder.from(app, ReminderWorker.class, Executors.newSingleThreadExecutor()).build();
        assertTrue(worker.doWork() instanceof ListenableWorker.Result.Success);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
