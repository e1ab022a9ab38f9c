/*
 * Shows one chapter's verses from GoodNewsDatabase in a RecyclerView, opened by either of two sets
 * of intent extras giving the book name, chapter id and the number held in verseIndex, which the
 * titles show as the chapter number. onCreate wires the views and buttons and loads the verses. It
 * then queues a reload and a completion-status check on a single-thread executor whose tasks post
 * back to the UI thread. onItemSelected, the BookSelectListener callback handed to the adapter,
 * opens a copy, share and bookmark dialog for a verse. The options menu opens a background-colour
 * picker, a note editor or the store listing.
 */
package com.smart.wise.bible;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.smart.wise.R;
import com.smart.wise.notes.note.EditNoteActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bible.ui.BackgroundColorListener;
import app.bible.ui.BookmarkVerseListener;
import app.bible.ui.ChapterProgressDbHelper;
import reader.CopyVerseListener;
import reader.DialogDismissListener;
import reader.DialogShowListener;
import app.bible.ui.GoodNewsDatabase;
import app.bible.ui.ScrollListener;
import app.bible.ui.ScrollRunnable;
import app.bible.ui.ShareVerseListener;
import app.bible.ui3.BottomSpaceDecoration;
import app.bible.ui.UpdateRunnable;
import app.bible.ui.Verse;
import app.bible.ui.VerseAdapter;
import app.listeners.DatePickerListener;
import app.listeners2.ActionClickListener;
import app.listeners2.IncreaseFontClickListener;
import app.listeners2.ViewActionListener;

import callbacks.BookSelectListener;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class VerseActivity extends AppCompatActivity implements BookSelectListener {
    public static final int DEFAULT_POSITION = 0;

    public VerseAdapter adapter;
    public ImageButton prevChapterButton;
    public ImageButton nextChapterButton;
    public ArrayList<Verse> verses;
    public RecyclerView verseList;

    /**
     * Shown as the chapter number in both titles, and passed with chapterId to getVerses.
     */
    public int verseIndex;
    public int chapterId;
    /**
     * Set to -1 when the intent lacks total_chapters.
     */
    public int totalChapters;
    public String bookName;
    public TextView chapterTitleView;
    public ImageButton colorPickerButton;
    public TextView verseCountView;
    public ChapterProgressDbHelper progressDbHelper;
    public ImageButton completionButton;
    public RelativeLayout parentLayout;
    public Button markAsCompletedButton;
    public GoodNewsDatabase verseRepository;
    public ExecutorService executor;

    @Override
    public final void onItemSelected(int position) {
        // Positions outside the current verses list are only logged, so no dialog opens for them.
        if (isValidPosition(position)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Inflated with a null root because the dialog, not a parent view, will own it.
            View view = getLayoutInflater().inflate(R.layout.dialog_custom_bible, null);
            builder.setView(view);

            Button btnCopy = view.findViewById(R.id.btnCopy);
            Button btnShare = view.findViewById(R.id.btnShare);
            Button bookMarkNow = view.findViewById(R.id.bookMarkNow);

            // The dialog is created before the button listeners so each of them can be given it
            // along with the position.
            AlertDialog dialog = builder.create();

            dialog.setOnDismissListener(new DialogDismissListener(this));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            btnCopy.setOnClickListener(new CopyVerseListener(this, position, dialog));
            btnShare.setOnClickListener(new ShareVerseListener(this, position, dialog));
            bookMarkNow.setOnClickListener(new BookmarkVerseListener(this, position, dialog));

            // The show listener gets the same dialog and position as the buttons.
            dialog.setOnShowListener(new DialogShowListener(this, dialog, position));

            dialog.show();
        } else {
            Log.e("VerseActivity", "Invalid item position: " + position);
        }
    }


    public final void loadVerses() {
        // The repository is created lazily because onCreate calls this from its intent branches
        // before it assigns verseRepository itself.
        if (verseRepository == null) {
            verseRepository = new GoodNewsDatabase(this);
        }

        // loadInBackground queues this on the executor, which hands it back to the UI thread, so
        // the list and adapter are only touched there.
        verses = verseRepository.getVerses(chapterId, verseIndex);
        Log.d("VerseActivity", "Loaded verses count: " + (verses != null ? verses.size() : 0));

        // Ensure verses list is not null
        if (verses == null || verses.isEmpty()) {
            verses = new ArrayList<>(); // Initialize as an empty list
            Log.e("VerseActivity", "Verse list is null or empty, using empty list");
        }

        // Initialize the adapter once and set it to RecyclerView
        if (adapter == null) {
            adapter = new VerseAdapter(this, verses, this);
            verseList.setLayoutManager(new LinearLayoutManager(this));
            verseList.setAdapter(adapter);
        } else {
            // Update the adapter's data set
            adapter.updateVerses(verses);
        }

        // Update the title if book name is available
        if (bookName != null) {
            // For bookName "John" and verseIndex 3 this gives "John Chapter 3".
            setTitle(bookName + " Chapter " + verseIndex);
        } else {
            Log.e("VerseActivity", "Book name is null");
        }
    }

    public final void showColorPicker() {
        Dialog colorPickerDialog = new Dialog(this);
        colorPickerDialog.setContentView(R.layout.dialog_color_picker);
        colorPickerDialog.setTitle("Select a Color");
        colorPickerDialog.setCanceledOnTouchOutside(true);
        colorPickerDialog.setCancelable(true);
        // A transparent window background leaves only the round colour buttons visible.
        colorPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = colorPickerDialog.getWindow().getAttributes();
        // Zero dim amount with FLAG_DIM_BEHIND set means the screen behind is not visibly
        // darkened.
        lp.dimAmount = 0.0f;
        colorPickerDialog.getWindow().setAttributes(lp);
        colorPickerDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Initialize HorizontalScrollView and GridLayout
        HorizontalScrollView colorPickerScrollView = colorPickerDialog.findViewById(R.id.colorPickerScrollView);
        GridLayout colorPickerGrid = colorPickerDialog.findViewById(R.id.colorPickerGrid);

        // If either view is missing from the layout, the dialog is never shown and only a log
        // entry is written.
        if (colorPickerGrid != null && colorPickerScrollView != null) {
            String[] colors = {
                    "#242424", "#282828",
                    "#1c1c1c", "#ffffff"
            };

            colorPickerGrid.removeAllViews();
            // Four colours in four columns fill exactly one row.
            colorPickerGrid.setColumnCount(4); // Set column count to 4 for a horizontal scroll view

            for (String color : colors) {
                Button colorButton = new Button(this);

                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.parseColor(color));
                shape.setSize(180, 180);

                colorButton.setBackground(shape);
                colorButton.setMinimumHeight(100);
                colorButton.setMinimumWidth(100);

                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // The layout params fix each button at 170 by 170 pixels, which is what the grid
                // uses when laying out the button.
                params.width = 170;
                params.height = 170;
                params.setMargins(16, 16, 16, 16);
                colorButton.setLayoutParams(params);

                // Each button's listener gets its hex string and the dialog.
                colorButton.setOnClickListener(new BackgroundColorListener(this, color, colorPickerDialog));

                colorPickerGrid.addView(colorButton);
            }

            colorPickerDialog.show();
        } else {
            Log.e("ColorPickerDialog", "HorizontalScrollView or GridLayout not found");
        }
    }



    public final void refreshVerses() {
        // Relies on onCreate having set verseRepository, adapter, chapterTitleView and
        // verseCountView.
        verses = verseRepository.getVerses(chapterId, verseIndex);
        adapter.updateVerses(verses);

        // The titles and count are updated only when bookName is known; the adapter is updated
        // either way.
        if (bookName != null) {
            setTitle(bookName + " Chapter " + verseIndex);
            chapterTitleView.setText(bookName + " " + verseIndex);
            verseCountView.setText(verses.size() + " Verse");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse);

        // Initialize views
        colorPickerButton = findViewById(R.id.colorPicker);
        chapterTitleView = findViewById(R.id.chapterNameAndVerse);
        verseList = findViewById(R.id.verseRecyclerView);
        prevChapterButton = findViewById(R.id.prevChapterButton);
        nextChapterButton = findViewById(R.id.nextChapterButton);
        parentLayout = findViewById(R.id.verseParentLayout);
        markAsCompletedButton = findViewById(R.id.markAsCompletedButton);
        completionButton = findViewById(R.id.completionButton);

        // Retrieve Intent data
        Intent intent = getIntent();
        // Two extra sets are accepted: "chapter_id"/"book_name" with "position", or
        // "chapter_ids"/"book_names" with "verse_positions" and a target verse in "positions".
        if (intent != null) {
            if (intent.hasExtra("chapter_id") && intent.hasExtra("book_name")) {
                // Missing integer extras default to -1.
                chapterId = intent.getIntExtra("chapter_id", -1);
                verseIndex = intent.getIntExtra("position", -1);
                bookName = intent.getStringExtra("book_name");
                totalChapters = intent.getIntExtra("total_chapters", -1);

                loadVerses();
            } else if (intent.hasExtra("chapter_ids") && intent.hasExtra("book_names")) {
                chapterId = intent.getIntExtra("chapter_ids", -1);
                verseIndex = intent.getIntExtra("verse_positions", -1);
                // A 1-based verse number to scroll to; -1 when absent.
                int currentVerseIndex = intent.getIntExtra("positions", -1);
                bookName = intent.getStringExtra("book_names");
                totalChapters = intent.getIntExtra("total_chapters", -1);

                setTitle(bookName + " Chapter " + verseIndex);
                chapterTitleView.setText(bookName + " " + verseIndex);

                loadVerses();

                // The 1-based verse number is range-checked against the verse count, then used as a
                // 0-based scroll target.
                if (currentVerseIndex >= 1 && currentVerseIndex <= verses.size()) {
                    verseList.scrollToPosition(currentVerseIndex - 1);
                    // Posted instead of run at once, so it runs on a later UI-thread pass after
                    // the scroll request.
                    verseList.post(new UpdateRunnable(this, currentVerseIndex - 1, 0));
                } else {
                    Log.e("VerseActivity", "Verse number out of range: " + currentVerseIndex);
                }

            } else {
                // With neither extra set, chapterId and verseIndex keep their default of 0 for the
                // loads below.
                Log.e("VerseActivity", "No valid intent data.");
                Toast.makeText(this, "Error: Unable to retrieve data.", Toast.LENGTH_SHORT).show();
            }
        }

        // Initialize repository
        verseRepository = new GoodNewsDatabase(this);
        // This replaces the repository and verse list, whichever intent branch ran above.
        verses = verseRepository.getVerses(chapterId, verseIndex);

        // Set up RecyclerView
        adapter = new VerseAdapter(this, verses, this);
        verseList.setLayoutManager(new LinearLayoutManager(this));
        verseList.setAdapter(adapter);

        // Add item decoration for spacing
        int spacingInPixels = (int) (20 * getResources().getDisplayMetrics().density);
        verseList.addItemDecoration(new BottomSpaceDecoration(spacingInPixels));
        // Adds bounce when the list is pulled past its top or bottom.
        OverScrollDecoratorHelper.setUpOverScroll(verseList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // Set up navigation buttons
        prevChapterButton.setOnClickListener(new ActionClickListener(this, 2));
        nextChapterButton.setOnClickListener(new IncreaseFontClickListener(this, 3));
        colorPickerButton.setOnClickListener(new DatePickerListener(this, 4));
        // Initialize the database helper
        progressDbHelper = new ChapterProgressDbHelper(this);

        // Set up the executor service for background tasks
        executor = Executors.newSingleThreadExecutor();
        // The single-thread executor queues loadVerses, one reload at a time, in submission order,
        // and runs each on the UI thread that owns the views.
        loadInBackground();

        // Set title
        chapterTitleView.setText(bookName + " " + verseIndex);

        // Get app preferences
        SharedPreferences prefs = getSharedPreferences("Setting", MODE_PRIVATE);
        // White is the default when no colour has been saved.
        String colorString = prefs.getString("backgroundColor", "#FFFFFF");

        // Set scroll listener on RecyclerView
        verseList.addOnScrollListener(new ScrollListener(this));

        // Set up completion button
        completionButton.setOnClickListener(new ViewActionListener(this,2));

        // Set up verse count
        verseCountView = findViewById(R.id.totalVerse);
        // With 31 verses this reads "31 Verses".
        verseCountView.setText(verses.size() + " Verses");
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The menu item with id book_mark opens the colour picker.
        if (itemId == R.id.book_mark) {
            showColorPicker();
            return true;
        } else if (itemId == R.id.makeNote) {
            Intent noteActivityIntent = new Intent(this, EditNoteActivity.class);
            startActivity(noteActivityIntent);
            return true;
        } else if (itemId == R.id.rateApplication) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Tries the store app's market URI first.
                intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                // When nothing resolves the market URI, a toast is shown and the same intent is
                // retried with the web URL.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    startActivity(intent);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            } catch (ActivityNotFoundException e) {
                // Nothing handles the web link either; the toast above has already said so.
            }
            // All three outcomes of the rate action report the item as handled.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_bible_text, menu);
        return true;
    }



    // Check if the position is valid
    public final boolean isValidPosition(int position) {
        // With 31 verses, positions 0 to 30 pass.
        return position >= 0 && position < verses.size();
    }
    public final void showSnackbar(String message) {
        // Anchored to the content root so it works without a CoordinatorLayout in the layout.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }


    public final void loadInBackground() {
        // The executor thread only posts; loadVerses itself runs on the UI thread that owns the
        // list and adapter.
        executor.execute(() -> runOnUiThread(this::loadVerses));
        // The chapter's completion status is read here, off the UI thread; the button shows it there.
        executor.execute(() -> runOnUiThread(new ScrollRunnable(this, progressDbHelper.isChapterCompleted(bookName, verseIndex), 0)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued loads still finish; the executor's thread then ends.
        executor.shutdown();
    }

}
