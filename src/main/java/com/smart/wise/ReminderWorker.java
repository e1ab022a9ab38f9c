package com.smart.wise;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Calendar;

/**
 * Periodic backup that posts a reminder if it runs within 15 minutes after a set time and none was
 * recorded today.
 */
public class ReminderWorker extends Worker {

    public ReminderWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            Context context = getApplicationContext();

            // Check if we need to show reminders and display them if needed
            checkAndShowReminders(context);

            // Returns success on both paths so WorkManager does not apply retry backoff; the next
            // periodic run checks again.
            return Result.success();
        } catch (Exception e) {
            // Log the error
            Log.e("BibleReminderWorker", "Error in ReminderWorker: " + e.getMessage(), e);

            // Return success even on failure so the work is not retried
            return Result.success();
        }
    }

    public final void checkAndShowReminders(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE);
            Calendar now = Calendar.getInstance();
            
            // Current time components for comparison
            int currentHour = now.get(Calendar.HOUR_OF_DAY);
            int currentMinute = now.get(Calendar.MINUTE);
            long currentTimeMillis = now.getTimeInMillis();

            // Get the start of the current day in milliseconds
            Calendar startOfDayCal = Calendar.getInstance();
            long todayInMillis = startOfDay(startOfDayCal);

            // Check morning reminder
            int morningHour = prefs.getInt("morning_hour", 6);
            int morningMinute = prefs.getInt("morning_minute", 0);
            long lastMorningNotification = prefs.getLong("last_morning_notification", 0);

            // The timestamp is saved even below API 23 when nothing is shown, so that day counts
            // as handled.
            if (shouldShowReminder(currentHour, currentMinute, morningHour, morningMinute, lastMorningNotification, todayInMillis)) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    showNotification(context, "Morning Bible Reminder", "Time for morning prayer and Bible reading", 1);
                }
                // Update last notification time
                prefs.edit().putLong("last_morning_notification", currentTimeMillis).apply();
            }

            // Check evening reminder
            int eveningHour = prefs.getInt("evening_hour", 21);
            int eveningMinute = prefs.getInt("evening_minute", 0);
            long lastEveningNotification = prefs.getLong("last_evening_notification", 0);

            if (shouldShowReminder(currentHour, currentMinute, eveningHour, eveningMinute, lastEveningNotification, todayInMillis)) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    showNotification(context, "Evening Bible Reminder", "Time for evening prayer and Bible reading", 2);
                }
                // Update last notification time
                prefs.edit().putLong("last_evening_notification", currentTimeMillis).apply();
            }
        } catch (Exception e) {
            // Log the error but don't show UI since this is a background task
            Log.e("BibleReminderWorker", "Error checking and showing reminders: " + e.getMessage(), e);
        }
    }

    /**
     * The window is 16 minutes inclusive, e.g. 21:00 matches from 1260 to 1275 total minutes. It
     * does not wrap past midnight, so 23:50 only matches until 23:59.
     */
    public final boolean shouldShowReminder(int currentHour, int currentMinute, 
                                      int reminderHour, int reminderMinute, 
                                      long lastNotificationTime, long todayInMillis) {
        // Check if current time is within 15 minutes after the scheduled reminder time
        int currentTotalMinutes = currentHour * 60 + currentMinute;
        int reminderTotalMinutes = reminderHour * 60 + reminderMinute;

        boolean isTimeMatch = currentTotalMinutes >= reminderTotalMinutes && 
                             currentTotalMinutes <= reminderTotalMinutes + 15;

        if (!isTimeMatch) {
            // Not the right time
            return false;
        }

        // Check if we've already shown this notification today
        try {
            Calendar lastNotificationDay = Calendar.getInstance();
            lastNotificationDay.setTimeInMillis(lastNotificationTime);
            long lastNotificationDayMillis = startOfDay(lastNotificationDay);

            // Return true only if we haven't shown notification today
            return lastNotificationDayMillis < todayInMillis;
        } catch (Exception e) {
            // Log the error
            Log.e("BibleReminderWorker", "Error in shouldShowReminder: " + e.getMessage(), e);
            // Default to no notification if there's an error
            return false;
        }
    }


    /**
     * Works on a clone, so the caller's calendar is not changed.
     */
    public final long startOfDay(Calendar calendar) {
        // Create a new Calendar instance with the same date but time set to 00:00:00.000
        Calendar startOfDayCalendar = (Calendar) calendar.clone();
        startOfDayCalendar.set(Calendar.HOUR_OF_DAY, 0); // Set time to the start of the day (midnight)
        startOfDayCalendar.set(Calendar.MINUTE, 0);
        startOfDayCalendar.set(Calendar.SECOND, 0);
        startOfDayCalendar.set(Calendar.MILLISECOND, 0);

        // Return the time in milliseconds from epoch to the start of the day
        return startOfDayCalendar.getTimeInMillis();
    }

    public final void showNotification(Context context, String title, String message, int notificationId) {
        try {
            // Create intent to open main activity
            Intent intent = new Intent(context, LandingBibleMainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 0, intent, 
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // Build notification
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "bible_reminder_channel")
                .setSmallIcon(R.drawable.information)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

            // Show notification
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Fixed ids 1 and 2 mean a second posting of the same reminder replaces the first.
                notificationManager.notify(notificationId, notificationBuilder.build());
            } else {
                Log.e("BibleReminderWorker", "NotificationManager is null");
            }
        } catch (Exception e) {
            Log.e("BibleReminderWorker", "Error showing notification: " + e.getMessage(), e);
        }
    }
}
