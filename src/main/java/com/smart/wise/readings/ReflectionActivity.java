/*
 * Lets the user read the gospel text for one reading and keep reflections on it, all stored
 * through ReadingDatabase. onCreate requires a reading id in the intent, creates the database
 * helper, wires the views and the RecyclerView adapter, fills the gospel field and then loads the
 * reflections; a failure in any of these steps ends the activity early. The activity is also the
 * adapter's ReflectionListener: a delete removes the row and reloads the whole list, and an update
 * opens an edit dialog seeded from the database. The same reflections list object is refilled in
 * place on each reload, and the helper is closed in onDestroy.
 */
package com.smart.wise.readings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.reading.ui.ReadingDatabase;
import app.reading.ui.Reflection;
import app.reading.ui.ReflectionUpdateListener;

import com.smart.wise.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listeners2.ActionClickListener;

import app.bible.ui2.ConfirmDialogListener;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ReflectionActivity extends AppCompatActivity implements ReflectionAdapter.ReflectionListener {

    private static final String TAG = "ReflectionActivity"; // Define TAG for logging
    public static final int DEFAULT_VALUE = 0;

    public EditText reflectionInput;
    public RecyclerView recyclerView;
    public ReflectionAdapter adapter;
    /**
     * Created in onCreate and closed in onDestroy; every reflection read and write in this class
     * goes through it.
     */
    public ReadingDatabase database;
    /**
     * Raw list handed to the adapter once in onCreate; loadReflections clears and refills this
     * same instance instead of assigning a new list.
     */
    public ArrayList reflections;
    public EditText gospelTextInput;
    /**
     * Reading whose gospel text and reflections are shown; -1 means the intent carried no id.
     */
    public int readingId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reflection);
        Log.d(TAG, "onCreate started");

        // EXTRA_READING_ID defaults to -1 so a missing extra can be detected; the activity then
        // finishes before touching the database.
        readingId = getIntent().getIntExtra("EXTRA_READING_ID", -1);
        Log.d(TAG, "Received reading ID: " + readingId);

        if (readingId == -1) {
            Log.e(TAG, "No reading ID received from intent extras.");
            Toast.makeText(this, "Error: Reading ID not provided.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        try {
            // If constructing the helper fails, the activity finishes and database stays null,
            // which onDestroy checks for.
            database = new ReadingDatabase(this);
            Log.d(TAG, "DatabaseHelper initialized");
        } catch (Exception e) {
            Log.e(TAG, "Failed to initialize database helper", e);
            Toast.makeText(this, "Database error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        try {
            recyclerView = findViewById(R.id.recycler_view_reflections);
            reflectionInput = findViewById(R.id.edit_reflection);
            gospelTextInput = findViewById(R.id.edit_gospel_text);
            Button saveReflectionButton = findViewById(R.id.button_save_reflection);

            // A missing view throws NullPointerException with the given message; the catch below
            // shows that message in a toast and finishes the activity.
            Objects.requireNonNull(recyclerView, "RecyclerView not found");
            Objects.requireNonNull(reflectionInput, "Reflection input EditText not found");
            Objects.requireNonNull(gospelTextInput, "Gospel text EditText not found");
            Objects.requireNonNull(saveReflectionButton, "Save Reflection button not found");

            Log.d(TAG, "Views initialized successfully");

            reflections = new ArrayList();
            // The adapter receives this activity both as its context and as the listener for
            // delete and update taps.
            adapter = new ReflectionAdapter(this, reflections, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            Log.d(TAG, "RecyclerView and adapter set up");

            // A reading with no stored gospel text shows a fixed placeholder instead of an empty
            // field.
            String gospelText = database.getGospelText(readingId);
            if (gospelText != null) {
                gospelTextInput.setText(gospelText);
                Log.d(TAG, "Loaded gospel text for reading ID: " + readingId);
            } else {
                gospelTextInput.setText("Gospel text not available.");
                Log.w(TAG, "Gospel text not found for reading ID: " + readingId);
            }

            // Saving a new reflection is handed to an ActionClickListener built with this
            // activity.
            saveReflectionButton.setOnClickListener(new ActionClickListener(this, 6));

        } catch (Exception e) {
            Log.e(TAG, "Error initializing views or setup", e);
            Toast.makeText(this, "UI setup error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish(); // Finish activity if critical UI setup fails
            return; // Stop further operations
        }

        // Set up Action Bar
        if (getSupportActionBar() != null) {
            // Up is enabled here and handled in onOptionsItemSelected as a plain back press.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Reflections");
            // Set home as up indicator icon
            try {
                // Passing null keeps the theme's default up indicator.
                getSupportActionBar().setHomeAsUpIndicator(null);
            } catch (Exception e) {
                Log.e(TAG, "Error setting home as up indicator icon", e);
            }
            try {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
            } catch (Exception e) {
                Log.e(TAG, "Error setting Action Bar background color", e);
            }
        } else {
            Log.w(TAG,"ActionBar is null, cannot set properties.");
        }

        // Runs only after the adapter exists, since loadReflections notifies it.
        loadReflections(); // Load existing reflections

        Log.d(TAG, "onCreate finished");

        // Adds over-scroll bounce to the reflectionScrollView.
        OverScrollDecoratorHelper.setUpOverScroll((android.widget.ScrollView) findViewById(R.id.reflectionScrollView));
    }

    /**
     * Reloads every reflection for readingId: the list is cleared first, filled from the database,
     * and the adapter is then told to redraw. If the query throws, a toast shows the error and the
     * cleared list is not refilled. Example: with 3 stored reflections the log reads Loaded 3
     * reflections.
     */
    public final void loadReflections() {
        Log.d(TAG, "loadReflections called for reading ID: " + readingId);
        try {
            reflections.clear();
            List reflectionsList = this.database.getReflections(readingId);
            // A null result makes addAll throw NullPointerException, which lands in the same
            // catch.
            reflections.addAll(reflectionsList);
            Log.d(TAG, "Loaded " + reflections.size() + " reflections.");

            // runOnUiThread runs the redraw at once when already on the main thread and posts it
            // otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    adapter.notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Error loading reflections from database", e);
            Toast.makeText(this, "Error loading reflections: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override // ReflectionAdapter.ReflectionListener
    public final void onReflectionDelete(int reflectionId) {
        Log.d(TAG, "deleteReflection called for ID: " + reflectionId);
        try {
            this.database.removeReflection(reflectionId);
            Log.d(TAG, "Reflection deleted from database: " + reflectionId);
            loadReflections();
            Toast.makeText(this, "Reflection deleted", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Error deleting reflection ID: " + reflectionId, e);
            Toast.makeText(this, "Error deleting reflection: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override // ReflectionAdapter.ReflectionListener
    public final void onReflectionUpdate(int reflectionId) {
        Log.d(TAG, "updateReflection called for ID: " + reflectionId);
        Reflection reflectionToUpdate;
        try {
            reflectionToUpdate = this.database.getReflectionById(reflectionId);
            if (reflectionToUpdate == null) {
                Log.w(TAG, "No reflection found with ID: " + reflectionId + " for update.");
                Toast.makeText(this, "Reflection not found.", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d(TAG, "Retrieved reflection data for ID: " + reflectionId);
        } catch (Exception e) {
            Log.e(TAG, "Error retrieving reflection data for update ID: " + reflectionId, e);
            Toast.makeText(this, "Error retrieving reflection data.", Toast.LENGTH_SHORT).show();
            return;
        }


        Log.d(TAG, "showUpdateReflectionDialog called for ID: " + reflectionToUpdate.id);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
        builder.setTitle("Edit Reflection");

        // Editor built in code and seeded with the stored text, so Save starts from the current
        // wording.
        final EditText editTextUpdate = new EditText(this);
        editTextUpdate.setText(reflectionToUpdate.text);
        editTextUpdate.setHint("Enter updated reflection text");
        editTextUpdate.setMinLines(3);
        // White text is paired with the alertDialog style passed to the builder.
        editTextUpdate.setTextColor(Color.WHITE);

        // A missing or failing font only logs, and the editor keeps its default typeface.
        try {
            Typeface customFont = ResourcesCompat.getFont(this, R.font.merryweather);
            if (customFont != null) {
                editTextUpdate.setTypeface(customFont);
                Log.d(TAG, "Merryweather typeface applied to dialog EditText.");
            } else {
                Log.w(TAG, "Merryweather font resource not found or could not be loaded.");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error loading or applying Merryweather typeface", e);
        }

        // Together with setMinLines(3), the editor is 3 to 10 lines tall and accepts line breaks.
        editTextUpdate.setMaxLines(10);
        editTextUpdate.setSingleLine(false);
        editTextUpdate.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION); // Ensure newline works
        // Same padding on all four sides, read in pixels from the dialog_padding dimension.
        int padding = getResources().getDimensionPixelSize(R.dimen.dialog_padding);
        editTextUpdate.setPadding(padding, padding, padding, padding);
        builder.setView(editTextUpdate);

        // Set the "Save" button click listener
        builder.setPositiveButton("Save", new ReflectionUpdateListener(this, editTextUpdate, reflectionToUpdate));

        // Set the "Cancel" button click listener
        builder.setNegativeButton("Cancel", new ConfirmDialogListener(reflectionToUpdate, 1));


        // Show the AlertDialog
        try {
            // A failure to show the dialog is caught, so it only logs and shows a toast.
            builder.show();
            Log.d(TAG, "Update dialog shown for ID: " + reflectionToUpdate.id);
        } catch (Exception e) {
            Log.e(TAG, "Error showing update reflection dialog for ID: " + reflectionToUpdate.id, e);
            Toast.makeText(this, "Error showing edit dialog.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override 
    public final void onDestroy() {
        // database is null when onCreate stopped early on a missing id or a helper failure, hence
        // the check.
        super.onDestroy();
        Log.d(TAG, "onDestroy called, closing database.");
        // Ensure database connection is properly closed
        if (database != null) {
            database.closeDatabase();
        }
    }


    @Override 
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()) {
            // Up in the action bar behaves exactly like Back and returns to the previous screen.
            case android.R.id.home: // Home button in ActionBar
                onBackPressed(); // Use standard back navigation
                return true;
            // Both menu items open another screen on top of this one, leaving this activity on the
            // back stack.
            case R.id.action_sunday_readings:
                intent = new Intent(this, SundayReadingsActivity.class);
                startActivity(intent);
                return true;
            case R.id.favorite:
                intent = new Intent(this, FavoritesActivity.class);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }


    @Override 
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Items from main_readings are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main_readings, menu);
        return true;
    }
}
