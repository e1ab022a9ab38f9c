package com.smart.wise.readings;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners2.MainScreenClickListener;
import app.listeners2.MultiActionClickListener;
import app.listeners2.NextChapterClickListener;
import app.reading.ui.FavoriteToggleListener;
import app.reading.ui.Reading;
import app.reading.ui.ReadingDatabase;

import com.smart.wise.R;

/**
 * DetailReadingActivity displays the full reading details for a given day.
 * It loads data from the ReadingDatabase and populates all reading sections.
 */
public class DetailReadingActivity extends AppCompatActivity {

    // Database helper for accessing reading data
    public ReadingDatabase dbHelper;

    // Current day of the reading being displayed
    public int currentDay;

    // UI components for displaying reading information
    public TextView lectionaryView;
    public TextView seasonView;
    public TextView firstReadingTitle, firstReadingContent;
    public TextView psalmTitle, psalmContent;
    public TextView secondReadingTitle, secondReadingContent;
    public TextView alleluiaTitle, alleluiaContent;
    public TextView gospelTitle, gospelContent;
    public TextView reflectionsTitle, reflectionsContent;
    public TextView processionTitle, processionContent;
    public TextView mysteryTitle, mysteryContent;

    // Navigation buttons
    public Button previousButton, nextButton;
    public ToggleButton favoriteButton;

    // Header title showing the reading day
    public TextView dayTitle;
    public static final int DEFAULT_ID = 0;

    /* ---------- Lifecycle Methods ---------- */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_reading);

        //Set Up Toolbar ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Daily Reading");
        }

        // Initialize database
        try {
            // If construction fails, finish() does not stop onCreate, so the rest of this method
            // still runs with a null dbHelper.
            dbHelper = new ReadingDatabase(this);
        } catch (Exception e) {
            Toast.makeText(this, "Failed to initialize database: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }

        // Header (Day, Lectionary number, season)
        dayTitle = findViewById(R.id.detail_day);
        lectionaryView = findViewById(R.id.detail_lectionary);
        seasonView = findViewById(R.id.detail_season);

        // First Reading section
        firstReadingTitle = findViewById(R.id.first_reading_title);
        firstReadingContent = findViewById(R.id.first_reading_content);

        // Responsorial Psalm section
        psalmTitle = findViewById(R.id.responsorial_psalm_title);
        psalmContent = findViewById(R.id.responsorial_psalm_content);

        // Second Reading section
        secondReadingTitle = findViewById(R.id.second_reading_title);
        secondReadingContent = findViewById(R.id.second_reading_content);

        // Alleluia section
        alleluiaTitle = findViewById(R.id.alleluia_title);
        alleluiaContent = findViewById(R.id.alleluia_content);

        // Gospel section
        gospelTitle = findViewById(R.id.gospel_title);
        gospelContent = findViewById(R.id.gospel_content);

        // Reflections section
        reflectionsTitle = findViewById(R.id.reflections_title);
        reflectionsContent = findViewById(R.id.reflections_content);

        // Procession section
        processionTitle = findViewById(R.id.procession_title);
        processionContent = findViewById(R.id.procession_content);

        // Mystery section
        mysteryTitle = findViewById(R.id.mystery_title);
        mysteryContent = findViewById(R.id.mystery_content);

        // Navigation buttons
        previousButton = findViewById(R.id.detail_previous_button);
        nextButton = findViewById(R.id.detail_next_button);

        // Favorite toggle button
        favoriteButton = findViewById(R.id.favorite_button);

        // Set up navigation listeners
        previousButton.setOnClickListener(new MultiActionClickListener(this, 4));
        nextButton.setOnClickListener(new NextChapterClickListener(this, 2));

        // Load the reading passed via intent
        if (getIntent() != null && getIntent().hasExtra("reading_id")) {
            // Defaults to day 1 only if the extra is present but not an int; a missing extra is
            // handled in the else branch.
            currentDay = getIntent().getIntExtra("reading_id", 1);
            loadReading(currentDay);
        } else {
            showToast("No reading specified");
            // finish() does not return from onCreate, so the favorite lookup below still runs with
            // currentDay equal to 0.
            finish();
        }

        // Set Up Toolbar ActionBar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(null);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
        }

        // Determine whether this reading is marked as a favorite.
        int readingId = currentDay;
        boolean isFavorite = false;
        // The database is opened here, once per screen creation; onDestroy closes it through
        // dbHelper.
        SQLiteDatabase db = dbHelper.openDatabase();
        Cursor cursor = null;
        try {
            // Query the favorites table to check for the existence of this reading.
            cursor = db.rawQuery("SELECT COUNT(*) FROM favorites WHERE id = ?", new String[]{String.valueOf(readingId)});
            if (cursor != null && cursor.moveToFirst()) {
                isFavorite = cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            Log.e("TAG", "Error checking if favorite: " + e.getMessage());
        } finally {
            // Closed in finally so a failed query does not leak the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Set the favorite toggle button state based on whether this reading is a favorite.
        favoriteButton.setChecked(isFavorite);
        favoriteButton.setOnCheckedChangeListener(new FavoriteToggleListener(this));

        // Button for adding a reflection
        Button btnAddReflection = findViewById(R.id.button_add_reflection);

        btnAddReflection.setOnClickListener(new MainScreenClickListener(this, 3));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

    /**
     * Reads the Reading object for the given day from the DB and displays it.
     *
     * @param day The day number to load.
     */
    public final void loadReading(int day) {
        try {
            Reading reading = dbHelper.getReadingByDay(day);
            if (reading != null) {
                displayReading(reading);
            } else {
                showToast("Reading not found for day " + day);
                finish();
            }
        } catch (Exception e) {
            showToast("Error loading reading: " + e.getMessage());
        }
    }

    /**
     * Helper method to bind a section's title and content fields.
     * If the content is empty or null, both title and content are hidden.
     *
     * @param titleView   The TextView for the section's title.
     * @param contentView The TextView for the section's content.
     * @param title       The title string to display.
     * @param content     The content string (HTML) to display.
     */
    public final void bindSection(TextView titleView, TextView contentView, String title, String content) {

        // A null or empty content hides both the title and the content, so an empty section leaves
        // no header behind.
        boolean hasContent = content != null && !content.isEmpty();
        int visibility = hasContent ? View.VISIBLE : View.GONE;

        if (hasContent) {
            titleView.setText(title);
            // Newer Android versions use the version that takes a mode flag; older ones fall back
            // to the single-argument Html.fromHtml.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                contentView.setText(androidx.core.text.HtmlCompat.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                contentView.setText(Html.fromHtml(content));
            }
        }
        titleView.setVisibility(visibility);
        contentView.setVisibility(visibility);
    }

    /**
     * Populates all UI sections with data from the provided Reading object.
     * Uses bindSection() for each content block.
     *
     * @param reading The Reading object containing data from the database.
     */
    public final void displayReading(Reading reading) {
        // Update ActionBar title to the reading day string
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(reading.day);
        }

        // Header section: day, lectionary, season
        dayTitle.setText(reading.day);

        // Bind lectionary string with visibility check
        if (reading.lectionaryNumber != null && !reading.lectionaryNumber.isEmpty()) {
            lectionaryView.setText(reading.lectionaryNumber);
            lectionaryView.setVisibility(View.VISIBLE);
        } else {
            lectionaryView.setVisibility(View.GONE);
        }

        // Bind season string with visibility check
        if (reading.season != null && !reading.season.isEmpty()) {
            seasonView.setText(reading.season);
            seasonView.setVisibility(View.VISIBLE);
        } else {
            seasonView.setVisibility(View.GONE);
        }

        // First Reading
        bindSection(firstReadingTitle, firstReadingContent, "First Reading", reading.firstReading);

        // Responsorial Psalm
        bindSection(psalmTitle, psalmContent, "Responsorial Psalm", reading.responsorialPsalm);

        // Second Reading
        bindSection(secondReadingTitle, secondReadingContent, "Second Reading", reading.secondReading);

        // Alleluia
        bindSection(alleluiaTitle, alleluiaContent, "Alleluia", reading.alleluia);

        // Gospel
        bindSection(gospelTitle, gospelContent, "Gospel", reading.gospel);

        // Reflections
        bindSection(reflectionsTitle, reflectionsContent, "Reflections", reading.reflections);

        // Procession (from the prayer field)
        bindSection(processionTitle, processionContent, "Procession", reading.prayer);

        // Mystery
        bindSection(mysteryTitle, mysteryContent, "Mystery", reading.mysteries);

        // Update navigation button states based on currentDay
        previousButton.setEnabled(currentDay > 1);
        nextButton.setEnabled(currentDay < 365);

        // The favourite toggle follows the day shown; its listener is off while it is set.
        favoriteButton.setOnCheckedChangeListener(null);
        favoriteButton.setChecked(android.database.DatabaseUtils.longForQuery(dbHelper.openDatabase(),
                "SELECT COUNT(*) FROM favorites WHERE id = ?", new String[]{String.valueOf(currentDay)}) > 0);
        favoriteButton.setOnCheckedChangeListener(new FavoriteToggleListener(this));
    }

    /**
     * Utility: Shows a short Toast message.
     */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
