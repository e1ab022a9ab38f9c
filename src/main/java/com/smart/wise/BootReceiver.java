/*
 * Re-arms the morning and evening reminder alarms after boot, quick-boot power-on or an app
 * update. onReceive ignores other actions and null input, then calls scheduleReminders. That
 * method reads the saved times, defaulting to 6:00 and 21:00, and calls scheduleReminder once for
 * each. scheduleReminder wraps a broadcast to ReminderReceiver and sets one exact wake-up alarm at
 * the next occurrence of that time. Errors go to ExceptionLogger and are not rethrown.
 */
package com.smart.wise;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.listeners2.ExceptionLogger;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // The system can hand over nulls, and both values are dereferenced below, so the
            // method returns early if either is missing.
            if (context == null || intent == null) {
                Log.e("BibleReminderBoot", "Context or intent is null in onReceive");
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                Log.e("BibleReminderBoot", "Received null action in onReceive");
                return;
            }

            // Only these three actions reschedule. Any other broadcast is accepted but does
            // nothing.
            if (Intent.ACTION_BOOT_COMPLETED.equals(action)
                    || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)
                    || "android.intent.action.QUICKBOOT_POWERON".equals(action)) {
                scheduleReminders(context);
            }
        } catch (Exception e) {
            ExceptionLogger.logError(e, new StringBuilder("Error in BootReceiver.onReceive: "), "BibleReminderBoot", e);
        }
    }

    public final void scheduleReminders(Context context) {
        try {
            // A key that is not present falls back to the default passed beside it, so a fresh
            // install gets 6:00 and 21:00.
            SharedPreferences prefs = context.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE);

            // Request code 1 and its own action keep this PendingIntent distinct from the evening
            // one, so neither replaces the other.
            scheduleReminder(
                    context,
                    "com.smart.wise.MORNING_REMINDER",
                    prefs.getInt("morning_hour", 6),
                    prefs.getInt("morning_minute", 0),
                    1,
                    "Morning Bible Reminder",
                    "Time for morning prayer and Bible reading"
            );

            scheduleReminder(
                    context,
                    "com.smart.wise.EVENING_REMINDER",
                    prefs.getInt("evening_hour", 21),
                    prefs.getInt("evening_minute", 0),
                    2,
                    "Evening Bible Reminder",
                    "Time for evening prayer and Bible reading"
            );

            Log.d("BibleReminderBoot", "Reminders rescheduled after device boot");
        } catch (Exception e) {
            ExceptionLogger.logError(e, new StringBuilder("Error rescheduling reminders: "), "BibleReminderBoot", e);
        }
    }

    public final void scheduleReminder(Context context, String action, int hour, int minute, int requestCode, String title, String message) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                Log.e("BibleReminderBoot", "AlarmManager is null");
                return;
            }

            Intent intent = new Intent(context, ReminderReceiver.class);
            intent.setAction(action);
            intent.putExtra("title", title);
            intent.putExtra("message", message);

            // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent, and setting an
            // alarm again with it replaces the earlier alarm. FLAG_IMMUTABLE gives the explicit
            // mutability that newer Android versions require.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            // If time has already passed today, set for tomorrow
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                // For example, at 22:30 an evening time of 21:00 is already past, so the alarm
                // moves to 21:00 tomorrow. A time exactly equal to now also rolls over.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            // setExactAndAllowWhileIdle fires even in Doze from API 23 on. Older versions use
            // setExact. Either way, a single alarm is set, not a repeating one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent
                );
            } else {
                alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent
                );
            }

            Log.d("BibleReminderBoot", "Scheduled reminder: " + action + " at " + hour + ":" + minute);
        } catch (Exception e) {
            ExceptionLogger.logError(e, new StringBuilder("Error in scheduleReminder: "), "BibleReminderBoot", e);
        }
    }
}
