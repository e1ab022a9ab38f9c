package com.smart.wise;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Settings screen for the two daily reminder times. Both times live in the "BibleReminderPrefs"
 * file under morning_/evening_ hour and minute keys, which ReminderReceiver and ReminderWorker
 * read with the same defaults (6:00 and 21:00).
 */
public class ReceiverMainActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    public TimePicker morningTimePicker;
    public TimePicker eveningTimePicker;
    public Button saveButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_receiver_main);

            // Initialize UI components
            initViews();

            // Ensure notification channel exists
            createNotificationChannel();

            // Load saved preferences
            loadPreferences();

            // Set save button click listener
            try {
                // Save must run before scheduling, because scheduleAllReminders reads the times
                // back from preferences rather than from the pickers.
                saveButton.setOnClickListener(v -> {
                    savePreferences();
                    scheduleAllReminders();
                    Toast.makeText(ReceiverMainActivity.this, "Reminders set successfully", Toast.LENGTH_SHORT).show();
                });
            } catch (Exception e) {
                Log.e("BibleReminderApp", "Error setting up button click listener: " + e.getMessage(), e);
                // Try to continue with other essential functions
            }

            // Schedule reminders
            scheduleAllReminders();

            // Set up backup wake-up mechanism using WorkManager
            setupWorkManager();

        } catch (Exception e) {
            // Any failure in setup ends up here, including the rethrow from initViews, so a
            // missing view skips channel creation and scheduling altogether.
            Log.e("BibleReminderApp", "Error initializing app: " + e.getMessage(), e);
            Toast.makeText(this, "Error initializing app. Please restart.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The request codes (1 morning, 2 evening) and action strings must match those used when
     * scheduling. PendingIntent equality ignores extras, so these extra-less intents still
     * identify and cancel the alarms set with titles and messages.
     */
    public final void cancelExistingAlarms() {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            Intent morningIntent = new Intent(this, ReminderReceiver.class);
            morningIntent.setAction("com.smart.wise.MORNING_REMINDER");
            PendingIntent morningPendingIntent = PendingIntent.getBroadcast(
                    this, 1, morningIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Intent eveningIntent = new Intent(this, ReminderReceiver.class);
            eveningIntent.setAction("com.smart.wise.EVENING_REMINDER");
            PendingIntent eveningPendingIntent = PendingIntent.getBroadcast(
                    this, 2, eveningIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            if (alarmManager != null) {
                alarmManager.cancel(morningPendingIntent);
                alarmManager.cancel(eveningPendingIntent);
            }
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error canceling existing alarms: " + e.getMessage(), e);
            // Continue execution even if this fails, but we log it
        }
    }

    /**
     * The channel id "bible_reminder_channel" must match the id passed to
     * NotificationCompat.Builder in ReminderReceiver and ReminderWorker, or notifications on API
     * 26+ are not shown.
     */
    public final void createNotificationChannel() {
        try {
            // Notification channels are only required for API level 26 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Use NotificationChannel.IMPORTANCE_HIGH to ensure notifications are shown
                NotificationChannel channel = new NotificationChannel(
                        "bible_reminder_channel", 
                        "Bible Reminder Notifications", 
                        NotificationManager.IMPORTANCE_HIGH);
                // Creating a channel that already exists is harmless, so this can run on every
                // onCreate; its importance is fixed once the channel is first created.
                channel.setDescription("Notifications for daily Bible reading and prayer reminders");

                // Get system notification manager
                NotificationManager notificationManager = getSystemService(NotificationManager.class);

                // Verify notification manager is not null before using it
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                } else {
                    Log.w("BibleReminderApp", "NotificationManager is null, couldn't create channel");
                }
            }
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error creating notification channel: " + e.getMessage(), e);
        }
    }

    /**
     * Throws IllegalStateException if any of the three views is missing, so later code can treat
     * the fields as non-null.
     */
    public final void initViews() {
        try {
            morningTimePicker = findViewById(R.id.morningTimePicker);
            if (morningTimePicker == null) {
                throw new IllegalStateException("Morning TimePicker not found in layout");
            }

            eveningTimePicker = findViewById(R.id.eveningTimePicker);
            if (eveningTimePicker == null) {
                throw new IllegalStateException("Evening TimePicker not found in layout");
            }

            saveButton = findViewById(R.id.saveButton);
            if (saveButton == null) {
                throw new IllegalStateException("Save button not found in layout");
            }

            morningTimePicker.setIs24HourView(true);
            eveningTimePicker.setIs24HourView(true);
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error initializing UI components: " + e.getMessage(), e);
            // These are critical UI components, so we need to fail fast
            throw e; // Rethrow to be caught by onCreate's handler
        }
    }

    /**
     * Stored hours are 0 to 23, matching the 24-hour pickers; the defaults here must equal those
     * used by the schedulers and the worker.
     */
    public final void loadPreferences() {
        try {
            SharedPreferences prefs = getSharedPreferences("BibleReminderPrefs", MODE_PRIVATE);

            // Load saved times or use defaults if not found
            int morningHour = prefs.getInt("morning_hour", 6);
            int morningMinute = prefs.getInt("morning_minute", 0);
            int eveningHour = prefs.getInt("evening_hour", 21); // 9 PM
            int eveningMinute = prefs.getInt("evening_minute", 0);

            setPickerTime(morningTimePicker, morningHour, morningMinute);
            setPickerTime(eveningTimePicker, eveningHour, eveningMinute);
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error loading preferences: " + e.getMessage(), e);
            // Fall back to default times if we can't load saved preferences
            setPickerTime(morningTimePicker, 6, 0);  // 6:00 AM
            setPickerTime(eveningTimePicker, 21, 0); // 9:00 PM
        }
    }

    /**
     * Uses commit rather than apply because the caller schedules right after this and reads the
     * same keys back.
     */
    public final void savePreferences() {
        try {
            SharedPreferences prefs = getSharedPreferences("BibleReminderPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            // Get current time values
            int morningHour;
            int morningMinute;
            int eveningHour;
            int eveningMinute;

            // Use appropriate method based on API level
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                morningHour = morningTimePicker.getHour();
                morningMinute = morningTimePicker.getMinute();
                eveningHour = eveningTimePicker.getHour();
                eveningMinute = eveningTimePicker.getMinute();
            } else {
                // Older API methods (deprecated)
                morningHour = morningTimePicker.getCurrentHour();
                morningMinute = morningTimePicker.getCurrentMinute();
                eveningHour = eveningTimePicker.getCurrentHour();
                eveningMinute = eveningTimePicker.getCurrentMinute();
            }

            // Save the values
            editor.putInt("morning_hour", morningHour);
            editor.putInt("morning_minute", morningMinute);
            editor.putInt("evening_hour", eveningHour);
            editor.putInt("evening_minute", eveningMinute);

            // Apply changes
            boolean success = editor.commit(); // Use commit() for immediate operation 

            if (!success) {
                Log.w("BibleReminderApp", "commit() returned false when saving preferences");
            }
            Log.d("BibleReminderApp", "Saved preferences - Morning: " + 
                    morningHour + ":" + morningMinute + 
                    ", Evening: " + eveningHour + ":" + eveningMinute);
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error saving preferences: " + e.getMessage(), e);
            // Rethrowing aborts the click handler before scheduling and the toast, so the Toast is
            // never shown over a failed save.
            throw e; // Re-throw to let the caller handle it
        }
    }

    /**
     * Below API 23 nothing is scheduled, even though scheduleReminder has a setExact branch for
     * older versions.
     */
    public final void scheduleEveningReminder() {
        try {
            SharedPreferences prefs = getSharedPreferences("BibleReminderPrefs", MODE_PRIVATE);
            int eveningHour = prefs.getInt("evening_hour", 21);
            int eveningMinute = prefs.getInt("evening_minute", 0);

            // Schedule evening reminder
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                scheduleReminder("com.smart.wise.EVENING_REMINDER", eveningHour, eveningMinute,
                        2, "Evening Bible Reminder", "Time for evening prayer and Bible reading");
            }
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error scheduling evening reminder: " + e.getMessage(), e);
            // The user will be notified by scheduleAllReminders if the whole process fails
            throw e; // Re-throw to let the caller handle it
        }
    }

    public final void scheduleMorningReminder() {
        try {
            SharedPreferences prefs = getSharedPreferences("BibleReminderPrefs", MODE_PRIVATE);
            int morningHour = prefs.getInt("morning_hour", 6);
            int morningMinute = prefs.getInt("morning_minute", 0);

            // Schedule morning reminder
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                scheduleReminder("com.smart.wise.MORNING_REMINDER", morningHour, morningMinute,
                        1, "Morning Bible Reminder", "Time for morning prayer and Bible reading");
            }
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error scheduling morning reminder: " + e.getMessage(), e);
            // The user will be notified by scheduleAllReminders if the whole process fails
            throw e; // Re-throw to let the caller handle it
        }
    }

    /**
     * The requestCode decides which alarm is replaced: FLAG_UPDATE_CURRENT with the same code and
     * action overwrites the earlier PendingIntent's extras.
     */
    public final void scheduleReminder(String action, int hour, int minute, int requestCode, String title, String message) {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarmManager == null) {
                Log.e("BibleReminderApp", "AlarmManager is null");
                return;
            }

            Intent intent = new Intent(this, ReminderReceiver.class);
        intent.setAction(action);
        intent.putExtra("title", title);
        intent.putExtra("message", message);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Milliseconds are left as they were in the current time, so the alarm may fire up to a
        // second after the minute starts.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        // If the time has already passed, set it for the next day
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            // A time equal to now also moves to tomorrow, e.g. saving 06:00 at exactly 06:00:00
            // schedules the next day.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Set exact alarm
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Android 6.0+ (API 23+): setExactAndAllowWhileIdle
            // ensures alarms will be delivered even in Doze mode
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    pendingIntent);
        } else {
            // For previous Android versions
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }

            // Log for debugging purposes
            Log.d("BibleReminderApp", "Scheduled reminder: " + action + " at " + hour + ":" + minute);
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error in scheduleReminder: " + e.getMessage(), e);
            throw e; // Re-throw to let the caller handle it
        }
    }

    /**
     * Cancelling first means a failed schedule leaves no alarm at all; the catch then falls back
     * on periodic work so reminders can still appear.
     */
    public final void scheduleAllReminders() {
        try {
            // Cancel existing alarms first
            cancelExistingAlarms();

            // Schedule morning and evening reminders
            scheduleMorningReminder();
            scheduleEveningReminder();

            Log.d("BibleReminderApp", "Reminders scheduled successfully");
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error scheduling reminders: " + e.getMessage(), e);
            // Show a user-friendly message that doesn't expose technical details
            Toast.makeText(this, "Error scheduling reminders. Using backup mechanism.", 
                    Toast.LENGTH_SHORT).show();
            // Setup WorkManager as a backup mechanism to ensure reminders still work
            setupWorkManager();
        }
    }

    /**
     * Errors are logged and swallowed, so a bad picker leaves its previous time in place.
     */
    public final void setPickerTime(TimePicker picker, int hour, int minute) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                picker.setHour(hour);
                picker.setMinute(minute);
            } else {
                picker.setCurrentHour(hour);
                picker.setCurrentMinute(minute);
            }
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error setting time picker values: " + e.getMessage(), e);
        }
    }

    /**
     * REPLACE with the unique name "bible_reminder_check" keeps only one periodic job, but
     * restarts its 15-minute period each time this runs, which happens on every onCreate.
     */
    public final void setupWorkManager() {
        try {
            // Work runs without a network and regardless of battery level
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .setRequiresBatteryNotLow(false).build();

            // Create a work request that runs every 15 minutes
            PeriodicWorkRequest reminderWork = new PeriodicWorkRequest.Builder(ReminderWorker.class,
                    15, TimeUnit.MINUTES) // This is the minimum allowed interval
                    .setConstraints(constraints).build();

            // Enqueue the work
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("bible_reminder_check", ExistingPeriodicWorkPolicy.REPLACE, // Replace existing work if it exists
                    reminderWork);

            Log.d("BibleReminderApp", "WorkManager setup complete");
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error setting up WorkManager: " + e.getMessage(), e);
            // This is a backup mechanism, so we don't need to alert the user if it fails
        }
    }
}
