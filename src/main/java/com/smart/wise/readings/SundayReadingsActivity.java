/*
 * Shows the Sunday readings from a ReadingDatabase in a vertical list, then asks whether to open
 * this week's Sunday reading. onCreate sets up the action bar, opens the database and attaches a
 * ReadingAdapter that starts with an empty list. loadSundayReadings then fills the adapter and
 * posts a scroll task, chosen by the reading id from the intent, to the RecyclerView. After
 * loading, promptUserForSundayReading builds the dialog. databaseHelper is shared by loading and
 * onDestroy, which closes it.
 */
package com.smart.wise.readings;

import android.database.SQLException;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.reading.ui.GoToReadingListener;
import app.reading.ui.LayoutScrollRunnable;
import app.reading.ui.Reading;
import app.reading.ui.ReadingAdapter;
import app.reading.ui.ReadingDatabase;
import app.bibleprogress.ReminderClearTask;
import app.sheet.ActionRunnable;

import com.smart.wise.R;

import app.util.MainActivityHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Activity to display Sunday readings.
 * Scrolls to the reading ID passed in the intent on creation and offers
 * to open the reading for the current week's Sunday.
 */
public class SundayReadingsActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION = 0;

    // UI Components
    public RecyclerView recyclerView;
    public TextView emptyView;

    // Data
    public ReadingDatabase databaseHelper;
    public ReadingAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before any findViewById call below, or those lookups
        // return null.
        setContentView(R.layout.activity_sunday_readings);

        // --- Toolbar Setup ---
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Show Up button
            getSupportActionBar().setTitle("Sunday Readings"); // Set ActionBar title
            try {
                // Each action bar change has its own try block, so one failure is only logged and
                // the other settings still apply.
                getSupportActionBar().setHomeAsUpIndicator(null);
            } catch (Exception e) {
                Log.e("SundayReadingsActivity", "Error setting home as up indicator icon", e);
            }
            try {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
            } catch (Exception e) {
                Log.e("SundayReadingsActivity", "Error setting Action Bar background color", e);
            }
        } else {
            Log.w("SundayReadingsActivity", "ActionBar is null, cannot set properties.");
        }

        // --- Database Initialization ---
        try {
            // If the constructor throws, finish() only marks the activity as finishing. The rest
            // of onCreate still runs, with databaseHelper left null.
            databaseHelper = new ReadingDatabase(this);
        } catch (Exception e) {
            Log.e("SundayReadingsActivity", "Failed to initialize database helper", e);
            Toast.makeText(this, "Failed to initialize database: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }

        if (databaseHelper == null) {
            Log.e("SundayReadingsActivity", "DatabaseHelper is null after initialization attempt.");
            // The isFinishing check stops a second toast and a second finish() when the catch
            // above has already finished the activity.
            if (!isFinishing()) {
                Toast.makeText(this, "Database not available.", Toast.LENGTH_LONG).show();
                finish();
            }
        }

        // --- Initialize UI Components ---
        try {
            recyclerView = findViewById(R.id.sunday_readings_recycler_view);
            emptyView = findViewById(R.id.empty_view);

            // A missing view throws NullPointerException here, which the catch below turns into a
            // logged error and a toast instead of a crash.
            Objects.requireNonNull(recyclerView, "RecyclerView not found in layout");
            Objects.requireNonNull(emptyView, "Empty view TextView not found in layout");

            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Add Divider Item Decoration
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

            // Initialize the adapter and set it to the RecyclerView
            adapter = new ReadingAdapter(this, new ArrayList<>());
            recyclerView.setAdapter(adapter);

            // --- Apply Overscroll Decorator ---
            if (recyclerView != null) OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
            else Log.w("SundayReadingsActivity", "RecyclerView is null, cannot apply OverscrollDecoratorHelper.");

        } catch (Exception e) {
            Log.e("SundayReadingsActivity", "Error initializing views", e);
            Toast.makeText(this, "Error setting up UI: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }


        // --- Load and Scroll to Target Reading ---
        // Read the reading ID from the intent
        int targetReadingId = getIntent().getIntExtra("extra_scroll_reading_id", -1);
        loadSundayReadings(targetReadingId);

        // The prompt runs after loading and does not use the database, so it is built whatever the
        // loading outcome was.
        promptUserForSundayReading();
    }

    /**
     * Loads Sunday readings from the database, updates the adapter,
     * and scrolls to the item corresponding to targetReadingId, or the first reading.
     * @param targetReadingId The ID of the reading to scroll to. Use -1 if no specific scroll is needed initially.
     */
    private void loadSundayReadings(int targetReadingId) {
        // With no database the list is hidden and a message is shown. The method returns before
        // the adapter or any scroll task is touched.
        if (databaseHelper == null) {
            Log.e("SundayReadingsActivity", "DatabaseHelper is null, cannot load Sunday readings.");
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("Database not available.");
            return;
        }

        try {
            // Fetch actual Sunday readings from the database
            List<Reading> sundayReadings = databaseHelper.getSundayReadings();
            // The adapter gets the new list before the emptiness check, so an empty result also
            // replaces whatever rows were shown before.
            adapter.updateReadings(sundayReadings);

            if (!sundayReadings.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                Log.d("SundayReadingsActivity", "Successfully loaded " + sundayReadings.size() + " Sunday readings.");

                // One of three Runnables is posted: LayoutScrollRunnable when the target id is
                // found, ReminderClearTask with code 2 when it is not, and ActionRunnable with
                // code 3 when no id was given.
                int scrollToPosition;

                // Check if a valid targetReadingId was provided
                if (targetReadingId != -1) {
                    // Find the position of the target reading in the current list
                    int position = adapter.findPositionById(targetReadingId);
                    // findPositionById signals an absent id with -1. For example, if id 42 sits at
                    // index 5, LayoutScrollRunnable is posted with position 5 and id 42.
                    if (position != -1) {
                        scrollToPosition = position;
                        // Use post to ensure RecyclerView is laid out before scrolling
                        recyclerView.post(new LayoutScrollRunnable(this, scrollToPosition, targetReadingId));
                    } else {
                        // Reading ID not found in the list
                        Log.w("SundayReadingsActivity", "Could not find reading with ID: " + targetReadingId + " in the loaded list.");
                        recyclerView.post(new ReminderClearTask(this, 2));
                    }
                } else {
                    // No targetReadingId provided
                    recyclerView.post(new ActionRunnable(this, 3));
                    Log.d("SundayReadingsActivity", "No target reading ID provided, posted scroll to the first reading.");
                }

            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(R.string.no_sunday_readings);
                Log.d("SundayReadingsActivity", "No Sunday readings found in the database.");
            }

        } catch (SQLException e) {
            Log.e("SundayReadingsActivity", "Database error while loading Sunday readings", e);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getResources().getString(R.string.error_loading_readings) + ": Database error.");
            Toast.makeText(this, "Database error loading Sunday readings.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("SundayReadingsActivity", "An unexpected error occurred while loading Sunday readings", e);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // String concatenation turns a null exception message into the text "null" after the
            // colon.
            emptyView.setText(getResources().getString(R.string.error_loading_readings) + ": " + e.getMessage());
            Toast.makeText(this, "An unexpected error occurred.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gets the current week's Sunday and its reading ID and shows a
     * dialog to ask the user if they want to navigate to that reading.
     */
    private void promptUserForSundayReading() {
        Log.d("SundayReadingsActivity", "promptUserForSundayReading called");
        try {
            // getSundayInfo is expected to return exactly two strings, a date and a reading id. A
            // null result or any other length only logs a warning, and no dialog appears.
            String[] sundayInfo = MainActivityHelper.getSundayInfo();
            if (sundayInfo != null && sundayInfo.length == 2) {
                String sundayDate = sundayInfo[0];
                String readingIdStr = sundayInfo[1];
                int readingId;

                try {
                    // A non-numeric id string shows a toast and returns before the dialog is
                    // built. For example, "12" parses to 12, while "abc" returns here.
                    readingId = Integer.parseInt(readingIdStr);
                } catch (NumberFormatException e) {
                    Log.e("SundayReadingsActivity", "Invalid reading ID format: " + readingIdStr, e);
                    Toast.makeText(this, "Error with reading ID.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Build the AlertDialog
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.rate_brand);
                builder.setTitle("This Week's Sunday");

                // Get today's date for context
                String todayDate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());

                String message = "Today is " + todayDate + ". Would you like to go to the reading for Sunday, " + sundayDate + "?";
                builder.setMessage(message);
                // The parsed id goes to GoToReadingListener. The negative button has a null
                // listener, so pressing it only dismisses the dialog, as AlertDialog does for any
                // button.
                builder.setPositiveButton("Yes, Go", new GoToReadingListener(this, readingId));
                builder.setNegativeButton("No, Stay Here", null);
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.show();
            } else {
                Log.w("SundayReadingsActivity", "Could not get Sunday info from DateUtils.");
            }
        } catch (Exception e) {
            // This also covers failures in builder.show(), so a dialog error ends with a toast
            // rather than a crash.
            Log.e("SundayReadingsActivity", "Error prompting user for Sunday reading", e);
            Toast.makeText(this, "Error displaying Sunday prompt.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        // databaseHelper is null when its construction failed in onCreate, so close is only called
        // on a helper that exists.
        if (databaseHelper != null) {
            databaseHelper.close();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up button enabled in onCreate. It is sent to onBackPressed, and
        // returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); // Handle Up button press
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
