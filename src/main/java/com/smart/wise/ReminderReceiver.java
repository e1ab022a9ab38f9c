/*
 * Receives the morning and evening reminder alarms and the boot broadcast. A reminder alarm posts
 * a notification, stamps the time in BibleReminderPrefs under the key ReminderWorker reads, then
 * arms the same alarm for the next day through rescheduleReminder and scheduleAlarm. A boot
 * broadcast re-arms both alarms from the saved hours and minutes. Alarms target ReminderReceiver
 * with request code 1 for morning and 2 for evening, the same pairs ReceiverMainActivity uses, so
 * each re-arm replaces the pending alarm instead of adding a second one.
 */
package com.smart.wise;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class ReminderReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Exceptions thrown anywhere below are caught and only logged, so a failed broadcast
        // leaves no notification and no re-armed alarm.
        try {
            // Safely check for null context or intent 
            if (context == null || intent == null) {
                Log.e("BibleReminderReceiver", "Context or intent is null in onReceive");
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                Log.e("BibleReminderReceiver", "Received null action in onReceive");
                return;
            }

            // The alarms set here and by ReceiverMainActivity carry both extras; the branch below
            // covers broadcasts without them, such as the system boot broadcast.
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");

            // If title or message are null, use defaults based on action type
        if (title == null || message == null) {
                if ("com.smart.wise.MORNING_REMINDER".equals(action)) {
                    title = "Morning Bible Reminder";
                    message = "Time for morning prayer and Bible reading";
                } else if ("com.smart.wise.EVENING_REMINDER".equals(action)) {
                    title = "Evening Bible Reminder";
                    message = "Time for evening prayer and Bible reading";
                } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                    // For boot events, reschedule all reminders
                    rescheduleAllReminders(context);
                    // Boot handling ends here: no notification is posted and no timestamp is
                    // written.
                    return;
                } else {
                    // Only an action that is neither a reminder nor boot and lacks an extra is
                    // dropped here; one carrying both extras skips this check and goes on to post.
                    Log.e("BibleReminderReceiver", "Unknown action: " + action);
                    return;
                }
            }

            // Show notification
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Below API 23 nothing is posted, yet the timestamp below is still written.
                showNotification(context, title, message);
            }
            // Record the posting under the key ReminderWorker checks, so its backup run does not
            // post the same reminder again today.
            String postedKey = "com.smart.wise.MORNING_REMINDER".equals(action) ? "last_morning_notification"
                    : "com.smart.wise.EVENING_REMINDER".equals(action) ? "last_evening_notification" : null;
            // The key is null for any other action that arrived with both extras; apply() writes
            // in the background, so the receiver does not wait on disk.
            if (postedKey != null) {
                context.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE).edit()
                        .putLong(postedKey, System.currentTimeMillis()).apply();
            }

            // Reschedule for next day based on the specific action
            rescheduleReminder(context, action);
        } catch (Exception e) {
            Log.e("BibleReminderReceiver", "Error in ReminderReceiver.onReceive: " + e.getMessage(), e);
            // We can't show UI here since this is a BroadcastReceiver
        }
    }

    /**
     * Reads the saved time for the action from the keys ReceiverMainActivity writes, falling back
     * to 06:00 and 21:00, and arms the next day's alarm with forTomorrow set.
     */
    public final void rescheduleReminder(Context context, String action) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE);
            int hour, minute;
            String title, message;
            int requestCode;

        // Set parameters based on the specific action
        if ("com.smart.wise.MORNING_REMINDER".equals(action)) {
            hour = prefs.getInt("morning_hour", 6);
            minute = prefs.getInt("morning_minute", 0);
            title = "Morning Bible Reminder";
            message = "Time for morning prayer and Bible reading";
            // The request code must stay 1 for morning and 2 for evening to match the alarms set
            // elsewhere; a different code would leave the old alarm armed beside the new one.
            requestCode = 1;
        } else if ("com.smart.wise.EVENING_REMINDER".equals(action)) {
            hour = prefs.getInt("evening_hour", 21);
            minute = prefs.getInt("evening_minute", 0);
            title = "Evening Bible Reminder";
            message = "Time for evening prayer and Bible reading";
            requestCode = 2;
        } else {
            // The action is logged and the method returns, so no alarm is armed for any action
            // other than the two reminders.
            Log.e("BibleReminderReceiver", "Unknown action for rescheduling: " + action);
            return;
        }

            // Ensure we're setting for the next day by directly rescheduling
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Schedule for tomorrow at the same time
                scheduleAlarm(context, action, hour, minute, requestCode, title, message, true);
            }
        } catch (Exception e) {
            Log.e("BibleReminderReceiver", "Error rescheduling for tomorrow: " + e.getMessage(), e);
        }
    }

    /**
     * Used on boot with forTomorrow false, so each alarm lands today if its time is still ahead
     * and tomorrow otherwise. With the defaults, booting at 05:00 gives 06:00 and 21:00 today;
     * booting at 22:00 puts both on the next day.
     */
    public final void rescheduleAllReminders(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE);

            // Reschedule morning reminder
            int morningHour = prefs.getInt("morning_hour", 6);
            int morningMinute = prefs.getInt("morning_minute", 0);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                scheduleAlarm(context, "com.smart.wise.MORNING_REMINDER", morningHour, morningMinute,
                        1, "Morning Bible Reminder", "Time for morning prayer and Bible reading", false);
            }

            // Reschedule evening reminder
            int eveningHour = prefs.getInt("evening_hour", 21);
            int eveningMinute = prefs.getInt("evening_minute", 0);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                scheduleAlarm(context, "com.smart.wise.EVENING_REMINDER", eveningHour, eveningMinute,
                        2, "Evening Bible Reminder", "Time for evening prayer and Bible reading", false);
            }
        } catch (Exception e) {
            Log.e("BibleReminderReceiver", "Error rescheduling reminders: " + e.getMessage(), e);
        }
    }

    /**
     * Builds a PendingIntent identified by requestCode and action, carrying title and message as
     * extras, and sets an exact wake-up alarm at hour:minute local time. FLAG_UPDATE_CURRENT swaps
     * the extras of a matching PendingIntent, and setting an alarm with an equal PendingIntent
     * replaces the earlier alarm.
     */
    @SuppressLint("MissingPermission")
    public final void scheduleAlarm(Context context, String action, int hour, int minute, int requestCode, String title, String message, boolean forTomorrow) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                Log.e("BibleReminderReceiver", "AlarmManager is null");
                return;
            }

            Intent intent = new Intent(context, ReminderReceiver.class);
            intent.setAction(action);
            intent.putExtra("title", title);
            intent.putExtra("message", message);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context, requestCode, intent, 
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // Starts from now and overwrites only hour, minute and second, so the date is still
            // today at this point.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

            // Set for tomorrow if requested or if time has passed
            if (forTomorrow || calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                // With forTomorrow the day is always added; otherwise only a time not ahead of now
                // moves. At 20:00 a 21:00 reminder stays today, while at 21:30 it becomes 21:00
                // tomorrow.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            // Use most efficient scheduling method for current Android version
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Android 6.0+ (API 23+): Use setExactAndAllowWhileIdle for reliable delivery
                // This method balances exact timing with battery optimization
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent);
            } else {
                // Fallback for older devices
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }

            // Log for debugging
            Log.d("BibleReminderReceiver", "Rescheduled reminder: " + action + 
                    " for " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + 
                    calendar.get(Calendar.MINUTE) + 
                    " tomorrow");
        } catch (Exception e) {
            // Any failure, including one from the alarm call, is only logged and nothing here
            // retries the scheduling.
            Log.e("BibleReminderReceiver", "Error in scheduleReminder: " + e.getMessage(), e);
        }
    }

    /**
     * Posts a high-priority notification with the default notification sound that opens
     * LandingBibleMainActivity when tapped and clears itself once opened.
     */
    public final void showNotification(Context context, String title, String message) {
        try {
            // Create intent to open main activity
            Intent notificationIntent = new Intent(context, LandingBibleMainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every posting share one content
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, 0, notificationIntent, 
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // Set up default sound
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            
            // Using NotificationCompat from androidx for backward compatibility
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "bible_reminder_channel")
                .setSmallIcon(R.drawable.reminder)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(contentIntent)
                    .setSound(defaultSoundUri)
                    .setAutoCancel(true);

            // Show notification
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Alarms armed at boot can fire before ReceiverMainActivity has made the channel.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists leaves that channel in place
                    // rather than resetting it, so repeating this on every post keeps settings the
                    // user has changed.
                    notificationManager.createNotificationChannel(new NotificationChannel("bible_reminder_channel",
                            "Bible Reminder Notifications", NotificationManager.IMPORTANCE_HIGH));
                }
                // The id is the current time cast to int, so it normally differs per posting and
                // each reminder appears beside earlier ones instead of replacing them.
                notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
            } else {
                Log.e("BibleReminderReceiver", "NotificationManager is null");
            }
        } catch (Exception e) {
            Log.e("BibleReminderReceiver", "Error showing notification: " + e.getMessage(), e);
            // The user won't see the notification, but we've logged the error
        }
    }
}
