package com.smart.wise.readings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CalendarView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.bible.ui.MusicPlayerRefreshTask;
import app.actions.ButtonClickListener;
import app.reading.ui.CalendarDateListener;

import com.google.android.material.snackbar.Snackbar;
import com.smart.wise.R;

import java.util.Calendar;

public class DailyReadingsMainActivity extends AppCompatActivity {




    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_readings_main);


        // Set up the season button
        AppCompatButton bt_season = findViewById(R.id.season);
        bt_season.setOnClickListener(new ButtonClickListener(this, 6));
        setTitle(" \uD83D\uDCDA Daily Missal");

        // Set up the calendar widget
        CalendarView calendarView = this.findViewById(R.id.calendar);
        calendarView.setOnDateChangeListener(new CalendarDateListener(this));

        // Inform the user that the reading opens shortly
        View rootView = findViewById(android.R.id.content);
        // The text promises a one-second delay, which must match the delay given to postDelayed
        // below.
        Snackbar snackbar = Snackbar.make(rootView, "Reading will open in 1 second...", Snackbar.LENGTH_SHORT);
        snackbar.show();

        // Runs on the main looper, so the task may update views; 1000 ms matches the Snackbar
        // text.
        new Handler(Looper.getMainLooper()).postDelayed(new MusicPlayerRefreshTask(this, 3), 1000);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu;
        getMenuInflater().inflate(R.menu.menu_daily_reading, menu);
        return true;
    }

    /**
     * Opens the reading for the day of the year of the given date.
     *
     * @param date The date whose reading is opened.
     */
    public final void loadReadingForDate(Calendar date) {
        try {
            if (date == null) {
                // Log or handle the null calendar scenario
                Toast.makeText(this, "Calendar is null!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Calculate the day of the year and validate
            int dayOfYear = date.get(Calendar.DAY_OF_YEAR);
            // Days 1 to 365 are accepted, so December 31 of a leap year (day 366) is rejected as
            // out of bounds.
            if (dayOfYear < 1 || dayOfYear > 365) {
                throw new IllegalArgumentException("Day of year is out of bounds: " + dayOfYear);
            }

            // Format the date in DD-MM-YYYY format
            String dateString = String.format("%02d-%02d-%04d",
                    date.get(Calendar.DATE),           // Day of the month
                    date.get(Calendar.MONTH) + 1,     // Month (0-indexed)
                    date.get(Calendar.YEAR));         // Year


            // Start the ReadingMainActivity with the relevant data
            Intent intent = new Intent(DailyReadingsMainActivity.this, ReadingMainActivity.class);
            // Sent as an int extra; the receiving screen has to read "reading" as an int.
            intent.putExtra("reading", dayOfYear);
            intent.putExtra("selectedDate", dateString); // Include formatted date
            startActivity(intent);

        } catch (IllegalArgumentException e) {
            Toast.makeText(this, "Invalid date selected: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("DailyReadingsActivity", "Failed to load reading for date: ", e);
        } catch (Exception e) {
            Toast.makeText(this, "An unexpected error occurred: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("DailyReadingsActivity", "Error while loading reading: ", e);
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu action starts from today, not from the last date shown, so pressing next
        // twice still opens tomorrow.
        Calendar currentDate = Calendar.getInstance(); // Get the current date
        try {
            int itemId = item.getItemId();
            if (itemId == R.id.action_next_day) {
                // Move to the next day
                currentDate.add(Calendar.DAY_OF_YEAR, 1);
                loadReadingForDate(currentDate);
                return true;
            } else if (itemId == R.id.action_previous_day) {
                // Move to the previous day
                currentDate.add(Calendar.DAY_OF_YEAR, -1);
                loadReadingForDate(currentDate);
                return true;
            } else if (itemId == R.id.action_sunday) {
                // Move to the upcoming Sunday
                currentDate.add(Calendar.WEEK_OF_YEAR, 1); // Add one week
                currentDate.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                loadReadingForDate(currentDate);
                return true;
            } else {

                return super.onOptionsItemSelected(item);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Error processing request: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("DailyReadingsActivity", "Error in onOptionsItemSelected", e);
            return false;
        }
    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
