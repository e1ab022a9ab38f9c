/*
 * Receives the alarm broadcast, turns its extras into a high-importance notification that opens
 * ReminderAlertActivity with the reminder text, then marks the matching tbl_reminder row
 * completed. Data runs from the extras "event", "date", "time" and "reminder_id" into a custom
 * RemoteViews layout and into one database update. Notification id 1 and pending-intent request
 * code 1 are fixed, so a later reminder replaces the notification of an earlier one instead of
 * stacking beside it. The database is opened per broadcast and closed again in a finally block.
 */
package com.smart.wise.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.smart.wise.R;

import d6.ReminderAlertActivity;
import d6.ReminderDbHelper;

public class AlarmBroadcast extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        // Without extras there is nothing to show, so neither the notification nor the database
        // update happens.
        if (extras == null) {
            return;
        }

        // Retrieve reminder data
        String reminderText = extras.getString("event", "No title");
        String date = extras.getString("date", "No date");
        String time = extras.getString("time", "No time");
        // Absent keys fall back to "No date" and "No time", which are non-empty, so "Invalid
        // date/time" appears only when a key is present but empty; date "d" and time "t" join into
        // "d t".
        String dateTime = (!date.isEmpty() && !time.isEmpty()) 
                ? date + " " + time 
                : "Invalid date/time";

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALL);

        // Intent to open upon notification click
        Intent notificationIntent = new Intent(context, ReminderAlertActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("message", reminderText);
        // On Android 12 and above a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there; older versions only get FLAG_ONE_SHOT.
        int notificationFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT
                : PendingIntent.FLAG_ONE_SHOT;
        // Request code 1 is fixed, so a new alarm's intent matches the previous one;
        // FLAG_UPDATE_CURRENT makes the extras shown those of the latest reminder.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
                notificationIntent, notificationFlags | PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification manager
        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returning here also skips the completion update below, so the row stays not completed if
        // the notification service is unavailable.
        if (mNotificationManager == null) {
            return;
        }

        // Build the notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "notify_001");
        // The custom view supplies the notification body: launcher icon, reminder text and the
        // joined date/time string.
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notifications);
        remoteView.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);
        remoteView.setTextViewText(R.id.message, reminderText);
        remoteView.setTextViewText(R.id.date, dateTime);
        mBuilder.setSmallIcon(R.drawable.alarm);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(alarmSound);
        mBuilder.setContent(remoteView);
        mBuilder.setContentIntent(pendingIntent);

        // Notification Channel for Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing id does not reset the importance the user
            // chose for it, so calling this on every receive is harmless; below Oreo no channel is
            // needed.
            NotificationChannel notificationChannel = new NotificationChannel(
                    "channel_id", "channel name",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
            // This replaces the "notify_001" id given to the builder, so on Oreo and above the
            // notification is posted to "channel_id".
            mBuilder.setChannelId("channel_id");
        }

        // Show notification
        int notificationId = 1;
        // A fixed id means a new reminder's notification overwrites the one still showing.
        mNotificationManager.notify(notificationId, mBuilder.build());

        // Update database
        int reminderId = extras.getInt("reminder_id", -1);
        // -1 marks an absent id; ReminderActivity.scheduleAlarm sends the saved row's id.
        if (reminderId != -1) {
            ReminderDbHelper dbHelper = new ReminderDbHelper(context);
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("isCompleted", 1); // Mark reminder as completed
                // If no row has this id, rowsUpdated is 0 and this is only logged.
                int rowsUpdated = db.update("tbl_reminder", values, "id=?",
                        new String[]{String.valueOf(reminderId)});
                Log.d("DbManager", rowsUpdated + " row(s) updated for id: " + reminderId);
            } catch (SQLException e) {
                Log.e("DbManager", "Error updating reminder: " + e.getMessage());
            } finally {
                // Runs after a SQLException too, so the connection is always released.
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }

    }
}
