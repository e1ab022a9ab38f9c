/*
 * Collects a reminder's title, date and time and schedules the one-shot alarm that fires
 * AlarmBroadcast. The buttons delegate to listener classes chosen by a numeric code, and
 * scheduleAlarm checks its inputs, packs them as extras and sets an RTC_WAKEUP alarm at the parsed
 * moment. reminderId should hold the saved row's id before scheduleAlarm runs, because it serves
 * both as the pending-intent request code and as the row the receiver marks completed. The trigger
 * time is parsed from the selectedTime field, while the time argument only travels to the receiver
 * as display text.
 */
package com.smart.wise.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.listeners.DatePickerListener;
import app.listeners2.IncreaseFontClickListener;
import app.actions.ButtonClickListener;

public class ReminderActivity extends AppCompatActivity {
    public EditText titleEditText;
    /** Row id of the reminder being scheduled, set on submit; AlarmBroadcast marks that row completed. */
    public int reminderId = -1;
    public Button dateButton, timeButton, submitButton;
    public String selectedTime;

    public final void scheduleAlarm(String title, String date, String time) {
        // selectedTime is checked as well because the alarm moment is parsed from it, not from the
        // time argument.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(date) || TextUtils.isEmpty(time) || TextUtils.isEmpty(selectedTime) ) {
            Log.e("ReminderActivity", "Set Alarm failed: One or more inputs are empty");
            Toast.makeText(getApplicationContext(), "Alarm setup failed: Invalid inputs", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(getApplicationContext(), AlarmBroadcast.class);

            // Pass reminder details to the AlarmBroadcast
            intent.putExtra("event", title);
            intent.putExtra("time", time);
            intent.putExtra("date", date);
            intent.putExtra("reminder_id", reminderId);

            // The saved row's id is the request code, so each reminder keeps its own pending alarm.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    getApplicationContext(), reminderId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The date string and selectedTime are joined with one space to match the pattern
            // below.
            String alarmTimeString = date + " " + selectedTime;
            // The pattern expects day and month without required leading zeros, a four-digit year
            // and 24-hour hours and minutes; SimpleDateFormat is lenient by default, so
            // out-of-range values roll over rather than fail, and the default time zone applies.
            SimpleDateFormat sdf = new SimpleDateFormat("d-M-yyyy HH:mm");
            Date alarmDate = sdf.parse(alarmTimeString);

            // Only a strictly future moment is scheduled; the current minute or earlier is
            // rejected with a toast.
            if (alarmDate != null && alarmDate.getTime() > System.currentTimeMillis()) {
                // set() is inexact on recent Android versions, so the system may deliver the alarm
                // somewhat after the requested time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmDate.getTime(), pendingIntent);
                Toast.makeText(getApplicationContext(), "Alarm set", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("ReminderActivity", "Set Alarm failed: The specified time is in the past");
                Toast.makeText(getApplicationContext(), "Alarm setup failed: Time is in the past", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalArgumentException e) {
            // Either failure only logs and shows a toast; nothing is scheduled.
            Log.e("ReminderActivity", "IllegalArgumentException in setting alarm: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "Alarm setup failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (ParseException e) {
            Log.e("ReminderActivity", "ParseException in setting alarm: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "Alarm setup failed: Invalid date format", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testing_reminder);

        titleEditText = findViewById(R.id.editTitle);
        dateButton = findViewById(R.id.btnDate);
        timeButton = findViewById(R.id.btnTime);
        submitButton = findViewById(R.id.btnSbumit);

        timeButton.setOnClickListener(new IncreaseFontClickListener(this,9));

        dateButton.setOnClickListener(new DatePickerListener(this,10));

        setTitle("Set Reminder");

        submitButton.setOnClickListener(new ButtonClickListener(this,9));
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
    }
}
