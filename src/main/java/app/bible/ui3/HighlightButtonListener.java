package app.bible.ui3;

import android.app.Dialog;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;

import com.smart.wise.R;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Toggles a verse's highlight, flips the button label, and writes a bookmark row for the verse in
 * the same tap.
 */
public final class HighlightButtonListener implements View.OnClickListener
{
    public final RevisedStandardVerseActivity verseActivity;
    public final int position;
    public final int verseId;
    public final Button button;

    public HighlightButtonListener(
            RevisedStandardVerseActivity verseActivity,
            int position,
            int verseId,
            Button button)
    {
        this.verseActivity = verseActivity;
        this.position = position;
        this.verseId = verseId;
        this.button = button;
    }

    @Override
    public void onClick(View view)
    {
        final RevisedStandardVerseActivity verseActivity = this.verseActivity;
        final int position = this.position;
        final int verseId = this.verseId;
        final Button button = this.button;

        int id;
        Resources resources;
        // An empty or null color means not highlighted; any other value is treated as highlighted
        // and unhighlighted on tap.
        String colorHex = verseActivity.verses.get(position).highlight;

        if(colorHex == null || colorHex.isEmpty())
        {
            // Show color picker dialog if the verse has no highlight color
            final Dialog dialog = new Dialog(verseActivity);
            dialog.setContentView(R.layout.dialog_color_picker);
            dialog.setTitle("Select Color");

            // Ensure the dialog can be dismissed by touching outside
            dialog.setCanceledOnTouchOutside(true);

            // Ensure the dialog can be canceled when back is pressed
            dialog.setCancelable(true);

            // Make the dialog background transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // Set the dimming amount to zero for maximum transparency
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Zero dim amount together with FLAG_DIM_BEHIND keeps the window behind fully visible.
            layoutParams.dimAmount = 0.0f; // Set dim amount to zero for no dimming
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // Initialize HorizontalScrollView and GridLayout
            HorizontalScrollView colorPickerScrollView = dialog.findViewById(R.id.colorPickerScrollView);
            GridLayout colorPickerGrid = dialog.findViewById(R.id.colorPickerGrid);

            // Check if the views are not null
            if(colorPickerGrid != null && colorPickerScrollView != null)
            {
                // Array of color hex codes
                String[] colors = {"#FFB6C1", "#FF6347", "#FFD700",
                        "#ADFF2F", "#7FFFD4", "#20B2AA",
                        "#FF4500", "#FF69B4", "#FF85C0",
                        "#8A2BE2", "#FF1493", "#90EE90",
                        "#FFA07A"};

                // Clear existing views before adding new ones
                colorPickerGrid.removeAllViews(); // Clear the grid before adding new buttons

                // Set the number of columns to match the number of colors
                colorPickerGrid.setColumnCount(colors.length);

                // Create a color picker button for each color
                for(String buttonColor : colors)
                {
                    final Button colorButton = new Button(verseActivity); // Use final here

                    // Define the shape of the button
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.OVAL);  // Oval shape
                    // parseColor throws IllegalArgumentException on a malformed hex, so entries
                    // must stay in #RRGGBB form.
                    gradientDrawable.setColor(Color.parseColor(buttonColor));  // Set background color

                    // Explicitly set the size of the button to make it oval
                    int size = 180;  // Set the desired width and height
                    gradientDrawable.setSize(size, size);

                    // Apply the drawable to the button
                    colorButton.setBackground(gradientDrawable);

                    // Set the minimum height and width to ensure the button is oval
                    colorButton.setMinimumHeight(100);
                    colorButton.setMinimumWidth(100);

                    // Set layout parameters
                    GridLayout.LayoutParams layoutParams1 = new GridLayout.LayoutParams();
                    layoutParams1.width = 170;
                    layoutParams1.height = 170;
                    layoutParams1.setMargins(16, 16, 16, 16); // Add margin around each button
                    colorButton.setLayoutParams(layoutParams1);

                    // Each button carries its own color; picking one saves it off the UI thread
                    // and dismisses the dialog.
                    colorButton.setOnClickListener(new ColorPickListener(verseActivity, position, verseId, buttonColor, dialog));

                    // Add the button to the GridLayout
                    colorPickerGrid.addView(colorButton);
                }

                // Show the dialog
                dialog.show();
            }
            else
            {
                Log.e("ColorPickerDialog", "HorizontalScrollView or GridLayout not found");
            }

            // The label is set at once, before the user has picked a color; cancelling the
            // dialog saves no color, so the label goes back to "highlight".
            dialog.setOnCancelListener(d -> button.setText(R.string.highlight_verse));
            id = R.string.unhighlight_verse;
            resources = verseActivity.getResources();
        }
        else
        {
            // Immediately unhighlight the verse
            verseActivity.singleThreadExecutor.execute(new VerseHighlightRunnable(
                    verseActivity,
                    position,
                    verseId));

            id = R.string.highlight_verse;
            resources = verseActivity.getResources();
        }

        button.setText(resources.getString(id));

        String verseText = verseActivity.verses.get(position).verseText;

        // The in-memory verse bookmark is updated on the UI thread, while the database write below
        // is separate from the executor.
        verseActivity.verses.get(position).bookmark = verseText;

        SQLiteOpenHelper sqLiteOpenHelper = verseActivity.repository;
        Date date = new Date();
        // The default locale shapes month names and am/pm, so stored dates differ between devices.
        String bookmarkDate = new SimpleDateFormat("MMMM dd, yyyy hh:mm a",
                Locale.getDefault()).format(date);

        String bookName = verseActivity.bookName;
        int verseNumber = verseActivity.selectedVerseIndex;
        String chapterNumber = String.valueOf(verseActivity.versePosition);
        Objects.requireNonNull(sqLiteOpenHelper);

        // Shares the helper's lock with updateHighlight, which the unhighlight runs on the executor,
        // so neither closes the database while the other writes.
        synchronized (sqLiteOpenHelper) {
        try {
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();

            // Prepare the new values to be updated
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(
                    "bookmark",
                    verseText);
            values.put(
                    "bookmark_date",
                    bookmarkDate);
            values.put(
                    "book_name",
                    bookName);
            values.put(
                    "position_id",
                    Integer.valueOf(verseNumber));
            values.put(
                    "chapter_number_id",
                    chapterNumber);

            // _id is bound as an argument, not concatenated into the SQL.
            String[] whereArgs = new String[] {String.valueOf(
                    verseId)};

            // Update the row where '_id' matches the 'verseId'
            db.update("texts", values, "_id = ?", whereArgs);

            // Skipped if the update throws, because closing is not in a finally block.
            db.close();
        }
        catch (SQLiteException e)
        {
            // Log the error
            Log.e("DatabaseHelperClass",
                    "SQL Exception during updateBookmark: " +
                    e.getMessage(),
                    e);
        }
        }
    }
}
