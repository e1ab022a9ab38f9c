/*
 * Shows a menu of eight topic buttons and wires each to a different click listener, each built
 * with this activity and a small number. onCreate guards its setup: it stops early when the
 * activity is finishing, closes the activity when the layout fails to inflate, and leaves all
 * buttons unwired when any one of them is missing from the layout. openTopic launches
 * BiblePlanListActivity with a topic string under the topic extra, and it reports failures by log
 * and toast instead of throwing.
 */
package com.smart.wise.plan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

import app.listeners.ChapterClickListener;
import app.listeners.DatePickerListener;
import app.listeners2.ActionClickListener;
import app.listeners2.IncreaseFontClickListener;
import app.listeners2.MultiClickListener;
import app.bible.ui2.ActionButtonListener;
import app.bible.ui2.ShortcutClickListener;

import app.actions.ButtonClickListener;

public class BaseActivity extends AppCompatActivity {

    /**
     * Starts BiblePlanListActivity with the specified topic.
     * Includes safety checks to prevent crashes.
     *
     * @param topic The topic to pass to BiblePlanListActivity.
     */
    public final void openTopic(String topic) {
        // Validate input
        if (topic.trim().isEmpty()) {
            // A topic made only of whitespace, such as two spaces, counts as empty after trim, so
            // no activity starts.
            Log.e("BaseActivity", "Topic is null or empty. Cannot start activity.");
            Toast.makeText(this, "Error: Invalid topic selection", Toast.LENGTH_SHORT).show();
            return;
        }

        // Ensure the activity is in a valid state
        if (isFinishing()) {
            // No launch is attempted once finish() has been called, since the screen is already
            // closing.
            Log.w("BaseActivity", "Context is null or activity is finishing. Cannot start activity.");
            return;
        }

        // Create intent with the topic
        Intent intent = new Intent(this, BiblePlanListActivity.class);
        intent.putExtra("topic", topic);

        // Safely start the activity
        try {
            // Any exception from the launch, such as ActivityNotFoundException, is logged with the
            // topic and shown as a short toast, so the caller never sees it.
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseActivity", "Failed to start BiblePlanListActivity for topic: " + topic, e);
            Toast.makeText(this, "Error opening the topic. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ensure the activity is valid
        if (isFinishing()) {
            Log.w("BaseActivity", "Activity is finishing, skipping onCreate operations.");
            // Returning here skips the layout, the listeners and the status bar colour.
            return;
        }

        // Attempt to set the content view
        try {
            setContentView(R.layout.activity_base);
        } catch (Exception e) {
            Log.e("BaseActivity", "Error inflating layout", e);
            Toast.makeText(this, "Error loading the app. Please restart.", Toast.LENGTH_LONG).show();
            // The return that follows finish() keeps findViewById from running against a layout
            // that never loaded.
            finish(); // Close the activity if layout inflation fails
            return;
        }

        // Initialize buttons
        Button faithButton = findViewById(R.id.faithButton);
        Button loveButton = findViewById(R.id.loveButton);
        Button prayerButton = findViewById(R.id.prayerButton);
        Button pardonButton = findViewById(R.id.pardonButton);
        Button fearButton = findViewById(R.id.fearButton);
        Button familyButton = findViewById(R.id.familyButton);
        Button warfareButton = findViewById(R.id.warfareButton);
        Button holinessButton = findViewById(R.id.holinessButton);

        // Check for null buttons
        if (faithButton == null || loveButton == null || prayerButton == null ||
                pardonButton == null || fearButton == null || familyButton == null ||
                warfareButton == null || holinessButton == null) {
            Log.e("BaseActivity", "One or more buttons not found in layout.");
            Toast.makeText(this, "Error: Buttons missing. Please check the layout.", Toast.LENGTH_LONG).show();
            // Returning here leaves every button without a listener and the status bar uncoloured,
            // including the buttons that were found.
            return;
        }

        // Set click listeners
        faithButton.setOnClickListener(new ActionClickListener(this, 3));
        loveButton.setOnClickListener(new IncreaseFontClickListener(this, 5));
        prayerButton.setOnClickListener(new DatePickerListener(this, 6));
        pardonButton.setOnClickListener(new ButtonClickListener(this, 4));
        fearButton.setOnClickListener(new ChapterClickListener(this, 4));
        familyButton.setOnClickListener(new ShortcutClickListener(this, 2));
        warfareButton.setOnClickListener(new ActionButtonListener(this, 2));
        holinessButton.setOnClickListener(new MultiClickListener(this, 4));

        // Set status bar color with safety checks
        try {
            Window window = getWindow();
            if (window != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and the catch below logs that.
                window.setStatusBarColor(Color.parseColor("#000000"));
            } else {
                Log.w("BaseActivity", "Window is null. Cannot set status bar color.");
            }
        } catch (IllegalArgumentException e) {
            Log.e("BaseActivity", "Invalid color format for status bar", e);
        }
    }
}
