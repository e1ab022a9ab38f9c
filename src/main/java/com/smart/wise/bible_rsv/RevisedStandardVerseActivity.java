/*
 * Shows the verses of one chapter from BibleDatabaseHelper in a RecyclerView and drives the
 * reading tools around it: chapter buttons, a per-verse options dialog, a font and line-height
 * sheet, a background colour picker, and links to highlights, notes and the store page. onCreate
 * reads the chapter id, book name and versePosition from one of four sets of intent extra keys,
 * loads the verses, then loads them again into a fresh adapter. The public fields, such as verses,
 * adapter, chapterId and versePosition, are shared with the listener and task classes that receive
 * this activity. Background work goes to two single-thread executors, and both are shut down in
 * onDestroy.
 */
package com.smart.wise.bible_rsv;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.smart.wise.R;
import com.smart.wise.notes.note.NoteMainActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bible.ui2.ClickActionListener;
import app.bible.ui3.ActionClickListener;
import app.bible.ui3.BibleDatabaseHelper;
import app.bible.ui3.BottomSpaceDecoration;
import app.bible.ui3.ChapterCompletionTask;
import app.bible.ui3.ChapterRefreshTask;
import app.bible.ui3.CopyVerseListener;
import app.bible.ui3.DialogDismissListener;
import app.bible.ui3.DialogGridClickListener;
import app.bible.ui3.DialogPositionListener;
import app.bible.ui3.FontSelectListener;
import app.bible.ui3.FontSizeSeekListener;
import app.bible.ui3.HighlightButtonListener;
import app.bible.ui3.LineHeightSeekListener;
import app.bible.ui3.ProgressOpenClickListener;
import app.bible.ui3.VerseAdapter;
import app.bible.ui3.VerseItem;
import app.bible.ui3.VerseRefreshRunnable;
import app.bible.ui3.VerseScrollListener;
import app.listeners.LoadItemsTask;
import app.listeners2.ColorPickerClickListener;
import app.listeners2.MultiActionClickListener;
import app.listeners2.MultiClickListener;
import app.listeners2.NextChapterClickListener;
import app.bible.progress.RevisedStandardProgressDbHelper;
import callbacks.BookSelectListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class RevisedStandardVerseActivity extends AppCompatActivity implements BookSelectListener {
    public ImageView menuChaptersView;
    /**
     * Set from the chosen verse item's own position field each time the options dialog opens.
     */
    public int selectedVerseIndex;
    public BibleDatabaseHelper repository;
    public ArrayList<VerseItem> verses;
    public VerseAdapter adapter;
    public RecyclerView recyclerView;
    public static final int loadVerses = 0;
    public int totalChapters;
    /**
     * Stays null when none of the four sets of intent extras is present.
     */
    public Integer chapterId;
    public String bookName;
    /**
     * Passed as the second key to getVerses and shown after the book name in titles; it stays 0
     * when no extras match.
     */
    public int versePosition;
    public RelativeLayout parentLayout;
    public Button markAsCompletedButton;
    public ImageButton completionButton;
    /**
     * Created together with the instance, while backgroundExecutor is only created inside
     * onCreate.
     */
    public ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    public ImageButton colorPickerButton;
    public RevisedStandardProgressDbHelper progressDbHelper;
    public TextView chapterNameView;
    public ImageButton nextChapterButton;
    public ImageButton prevChapterButton;
    /**
     * Created in onCreate; in this class only startBackgroundLoad submits to it.
     */
    public ExecutorService backgroundExecutor;
    public TextView totalVerseView;
    public boolean isLoading = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_rsv);
    // Initialize UI components
        colorPickerButton = findViewById(R.id.colorPicker);
        chapterNameView = findViewById(R.id.chapterNameAndVerse);
        recyclerView = findViewById(R.id.verseRecyclerView);
        prevChapterButton = findViewById(R.id.prevChapterButton);
        nextChapterButton = findViewById(R.id.nextChapterButton);
         parentLayout = findViewById(R.id.verseParentLayout);

        markAsCompletedButton = findViewById(R.id.markAsCompletedButton);
        completionButton = findViewById(R.id.completionButton);
        menuChaptersView = findViewById(R.id.menuChapters);

    // Retrieve the Intent and check for data
        Intent intent = getIntent();
        if(intent!=null) {
                // First key set uses lower-case singular names; each missing int extra reads as
                // -1.
                if (intent.hasExtra("chapter_id") && intent.hasExtra("book_name")) {
                    chapterId = intent.getIntExtra("chapter_id", -1);
                    int position = intent.getIntExtra("position", -1);
                    bookName = intent.getStringExtra("book_name");
                    totalChapters = intent.getIntExtra("total_chapters", -1);
                    // In this branch versePosition takes the "position" extra, while the other
                    // branches read a separate verse-position key.
                    versePosition = position;
                    // recyclerView must already be found above, because on this first call adapter
                    // is null and loadVerses attaches a new adapter to it.
                    loadVerses();
                } else if (intent.hasExtra("chapter_ids") && intent.hasExtra("book_names")) {
                    chapterId = intent.getIntExtra("chapter_ids", -1);
                    versePosition = intent.getIntExtra("verse_positions", -1);
                    int position = intent.getIntExtra("positions", -1);
                    bookName = intent.getStringExtra("book_names");
                    totalChapters = intent.getIntExtra("total_chapters", -1);

                    setTitle(bookName + " Chapter " + versePosition);
                    chapterNameView.setText(bookName + " " + versePosition);
                    loadVerses(); // This will populate the verses

                    // Safely scroll to the current chapter
                    if (position >= 1 && position <= verses.size()) {
                        recyclerView.scrollToPosition(position - 1);
                        // Posting queues the task on the UI thread, so it runs after the scroll
                        // request already made.
                        recyclerView.post(new ChapterRefreshTask(RevisedStandardVerseActivity.this, position - 1));
                    } else {
                        Log.e("VerseActivity", "Verse out of range: " + position);
                    }
                } else if (intent.hasExtra("CHAPTER_ID") && intent.hasExtra("CHAPTER_NAME")) {
                    chapterId = intent.getIntExtra("CHAPTER_ID", -1);
                    bookName = intent.getStringExtra("CHAPTER_NAME");
                    // These branches take the book's chapter count from VerseItem.getChapterCount
                    // instead of an extra.
                    totalChapters = new VerseItem().getChapterCount(chapterId);
                    versePosition = intent.getIntExtra("VERSE_POSITION", -1);
                    int position = intent.getIntExtra("POSITION", -1);

                    setTitle(bookName + " Chapter " + versePosition);
                    chapterNameView.setText(bookName + " " + versePosition);
                    loadVerses();

                    // Safely scroll to the current chapter
                    if (position >= 1 && position <= verses.size()) {
                        recyclerView.scrollToPosition(position - 1);
                        recyclerView.post(new ChapterCompletionTask(RevisedStandardVerseActivity.this, position - 1, 0));
                    } else {
                        Log.e("VerseActivity", "Verse out of range: " + position);
                    }
                }
                else if (intent.hasExtra("CHAPTER_IDS") && intent.hasExtra("CHAPTER_NAMES")) {
                    chapterId = intent.getIntExtra("CHAPTER_IDS", -1);
                    bookName = intent.getStringExtra("CHAPTER_NAMES");
                    totalChapters = new VerseItem().getChapterCount(chapterId);
                    versePosition = intent.getIntExtra("VERSE_POSITIONS", -1);
                    int position = intent.getIntExtra("POSITIONS", -1);

                    setTitle(bookName + " Chapter " + versePosition);
                    chapterNameView.setText(bookName + " " + versePosition);
                    loadVerses();

                    // Safely scroll to the current chapter
                    if (position >= 1 && position <= verses.size()) {
                        recyclerView.scrollToPosition(position - 1);
                        recyclerView.post(new VerseRefreshRunnable(RevisedStandardVerseActivity.this, position - 1));
                    } else {
                        Log.e("VerseActivity", "Verse out of range: " + position);
                    }
                } else {
                    // chapterId stays null and versePosition stays 0 in this case, and setup
                    // continues below with those values.
                    Log.e("VerseActivity", "No valid intent data.");
                    Toast.makeText(this, getResources().getString(R.string.data_warning), Toast.LENGTH_SHORT).show();
                }
        }

    // Initialize the database helper and load verses
        repository = new BibleDatabaseHelper(this);
        // Loads the same chapter a second time, and the next lines replace the adapter and layout
        // manager that loadVerses set up; from here on verses refers to this list.
        verses = repository.getVerses(chapterId, versePosition); // Load verses from the database
    // Initialize the adapter with the loaded verses
        adapter = new VerseAdapter(RevisedStandardVerseActivity.this, verses, RevisedStandardVerseActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(RevisedStandardVerseActivity.this));
        recyclerView.setAdapter(adapter);

    // Add space below the RecyclerView items (20dp)
        int paddingInDp = 20;
        final float scale = getResources().getDisplayMetrics().density;
        int paddingInPx = (int) (paddingInDp * scale);
        recyclerView.addItemDecoration(new BottomSpaceDecoration(paddingInPx));
    // Set up RecyclerView
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

    // Set up button click listeners
        prevChapterButton.setOnClickListener(new MultiActionClickListener(RevisedStandardVerseActivity.this, 2));  // Previous chapter
        nextChapterButton.setOnClickListener(new NextChapterClickListener(RevisedStandardVerseActivity.this, 1));  // Next chapter
        colorPickerButton.setOnClickListener(new ColorPickerClickListener(RevisedStandardVerseActivity.this, 1));
        progressDbHelper = new RevisedStandardProgressDbHelper(RevisedStandardVerseActivity.this);
    // Background executor
        backgroundExecutor = Executors.newSingleThreadExecutor();
        startBackgroundLoad();
        chapterNameView.setText(bookName + " " +  versePosition);
        SharedPreferences sharedPreferences = getSharedPreferences("Setting", MODE_PRIVATE);
        String selectedColor = sharedPreferences.getString("backgroundColor", "#FFFFFF");
        recyclerView.addOnScrollListener(new VerseScrollListener(RevisedStandardVerseActivity.this));

        completionButton.setOnClickListener(new ProgressOpenClickListener(RevisedStandardVerseActivity.this, 0));
        // Looked up only here, after loadVerses, so refreshVerses can rely on it only once
        // onCreate has finished.
        totalVerseView = findViewById(R.id.totalVerse);
        // The count is the size of the list loaded just above, for example "31 " followed by the
        // verse_for_chapter string.
        totalVerseView.setText(verses.size() + " " + getResources().getString(R.string.verse_for_chapter));
        menuChaptersView.setOnClickListener(new MultiClickListener(RevisedStandardVerseActivity.this, 2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued highlight saves still run; the threads end once the queues are empty.
        singleThreadExecutor.shutdown();
        backgroundExecutor.shutdown();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bible_text_rsv, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The book_mark menu item opens the background colour picker.
        if (id == R.id.book_mark) {
            showColorPicker(); // Show the color picker dialog when the menu item is clicked
            return true;
        }
        else if (id == R.id.font_options) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog_Rounds);

            View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_font_options, null);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            SeekBar fontSizeSeekBar = view.findViewById(R.id.font_size_seekbar);
            SeekBar lineHeightSeekBar = view.findViewById(R.id.line_height_seekbar);
            LinearLayout fontFamilyGroup = view.findViewById(R.id.font_family_container);
            HorizontalScrollView horizontalScrollView = view.findViewById(R.id.fontScrollView);
            OverScrollDecoratorHelper.setUpOverScroll(horizontalScrollView);


            SharedPreferences preferences = getSharedPreferences("Setting", MODE_PRIVATE);
            // Defaults of 18 and 25 apply when nothing is saved yet; the stored numbers go
            // straight into the seek bars as progress values.
            int defaultFontSize = preferences.getInt("fontSize", 18);
            int defaultLineHeight = preferences.getInt("lineHeight", 25);
            String defaultFontFamily = preferences.getString("fontFamily",
                    "avrile");


            fontSizeSeekBar.setProgress(defaultFontSize);
            lineHeightSeekBar.setProgress(defaultLineHeight);


            String[] fontFamilies = {
                    "avrile", "times",
                    "opensans", "merryweather",
                    "georgia"};


                // A one-element array serves as a shared, changeable holder, so every
                // FontSelectListener sees and can replace the same current selection.
                Button[] currentSelectedButton = {null};
                for (String fontFamily : fontFamilies) {
                    Button FontFamilyButton = new Button(this);
                    FontFamilyButton.setText(fontFamily);

                    // If no typeface with this family name is found, Typeface.create returns the
                    // default typeface.
                    FontFamilyButton.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(5, 5, 5, 5);

                    // 10 dp converted to pixels for the button margins: at density 3 it gives 30
                    // px.
                    int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                    layoutParams.setMargins(margin, margin, margin, margin);

                    FontFamilyButton.setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));

                    FontFamilyButton.setBackgroundResource(R.drawable.my_button);
                    FontFamilyButton.setPadding(8, 8, 8, 8);
                    FontFamilyButton.setTextColor(Color.WHITE);
                    FontFamilyButton.setTextSize(12);

                    // Only the button for the saved family gets blue text and becomes the current
                    // selection; if the saved name is not in the list, the holder stays null.
                    if (fontFamily.equals(defaultFontFamily))
                    {
                        FontFamilyButton.setTextColor(Color.parseColor("#00A0FF"));
                        currentSelectedButton[0] = FontFamilyButton;
                    }

                    FontFamilyButton.setOnClickListener(new FontSelectListener(RevisedStandardVerseActivity.this,
                            currentSelectedButton, FontFamilyButton, fontFamily));

                    fontFamilyGroup.addView(FontFamilyButton, layoutParams);
                }

            fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(RevisedStandardVerseActivity.this));

            lineHeightSeekBar.setOnSeekBarChangeListener(new LineHeightSeekListener(RevisedStandardVerseActivity.this));

            // Unlike the other branches, this one does not return true, so the call continues to
            // super.onOptionsItemSelected.
            bottomSheetDialog.show();
        } else if (id == R.id.highlighted) {
            Intent bookMark = new Intent(getApplicationContext(), RevisedStandardHighlightMainActivity.class);
            startActivity(bookMark);
            return true;
        } else if (id == R.id.makeNote) {
            Intent note = new Intent(RevisedStandardVerseActivity.this, NoteMainActivity.class);
            startActivity(note);
            return true;
        } else if (id == R.id.rateApplication) {
            try {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is set because the store page is opened from the application context's
                // package name rather than as part of this screen's task.
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                viewIntent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));

                // A null result means no installed app handles the market: link, so the same
                // intent is sent again with the web store address.
                if (viewIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(viewIntent);
                } else {
                    Toast.makeText(RevisedStandardVerseActivity.this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                    viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    startActivity(viewIntent);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                Toast.makeText(RevisedStandardVerseActivity.this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dialog with options for a verse.
     * Options include copying, sharing, bookmarking and highlighting.
     *
     * @param position The position of the verse in the RecyclerView.
     */
    @Override
    public void onItemSelected(int position) {
        showVerseOptionsDialog(position);
    }

    public void showVerseOptionsDialog(int position) {
    // Ensure the position is valid
        if (!isValidPosition(position)) {
            Log.e("VerseActivity", "Invalid item position: " + position);
            return;
        }

    // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_custom_rsv, null);
        builder.setView(dialogView);

        // Initialize dialog buttons
        Button btnCopy = dialogView.findViewById(R.id.btnCopy);
        Button btnShare = dialogView.findViewById(R.id.btnShare);
        Button btnBookMarkNow = dialogView.findViewById(R.id.bookMarkNow);
        Button btnHighlight = dialogView.findViewById(R.id.btnHighlight);
        HorizontalScrollView horizontalScrollView = dialogView.findViewById(R.id.horizontalScrollView);
        OverScrollDecoratorHelper.setUpOverScroll(horizontalScrollView);

        AlertDialog dialog = builder.create();

        dialog.setOnDismissListener(new DialogDismissListener(RevisedStandardVerseActivity.this));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

    // Set up button listeners
        btnCopy.setOnClickListener(new CopyVerseListener(RevisedStandardVerseActivity.this, position, dialog));

        btnShare.setOnClickListener(new ActionClickListener(RevisedStandardVerseActivity.this, position, dialog));

        btnBookMarkNow.setOnClickListener(new ClickActionListener(RevisedStandardVerseActivity.this,
                position, dialog));

        // Both values come from the VerseItem itself: verseId goes to the highlight listener, and
        // selectedVerseIndex takes the item's position field, not the adapter position.
        int verseId = verses.get(position).verseId;
        selectedVerseIndex = verses.get(position).position;

        btnHighlight.setOnClickListener(new HighlightButtonListener(RevisedStandardVerseActivity.this, position, verseId, btnHighlight));

    // Set the position of the dialog dynamically
        dialog.setOnShowListener(new DialogPositionListener(RevisedStandardVerseActivity.this, dialog, position));

        dialog.show();
    }

    /**
     * Checks if the given position is within the valid range of the verse list.
     *
     * @param position The position to validate.
     * @return True if the position is valid, false otherwise.
     */
    public boolean isValidPosition(int position) {
        // Valid positions run from 0 to size - 1, so an empty list rejects every position.
        return position >= 0 && position < verses.size();
    }
    public void loadVerses() {
        // onCreate calls this before it creates repository itself, so the first call creates the
        // helper here.
        if (repository == null) {
            repository = new BibleDatabaseHelper(RevisedStandardVerseActivity.this); // Initialize repository if it's null
        }
        verses = repository.getVerses(chapterId, versePosition);
        Log.d("VerseActivity", "Loaded verses count: " + (verses != null ? verses.size() : 0));

        // Both a null and an empty result end up as a new empty list, so later size and get calls
        // do not hit null.
        if (verses == null || verses.isEmpty()) {
            verses = new ArrayList<>(); // Create an empty list to avoid NullPointerException
            Log.e("VerseActivity", "Verse list is null or empty, using empty list");
        }

        // The first call attaches a new adapter; later calls swap the adapter's list in place and
        // redraw every row.
        if (adapter == null) {
            adapter = new VerseAdapter(RevisedStandardVerseActivity.this, verses, RevisedStandardVerseActivity.this);
            recyclerView.setLayoutManager(new LinearLayoutManager(RevisedStandardVerseActivity.this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.verses = verses;
            adapter.notifyDataSetChanged(); // Notify the adapter of data changes
        }

        if (bookName != null) {
            // The title is the book name, the chapter_data string and versePosition, for example
            // "Genesis Chapter 3".
            setTitle(bookName + " " + getResources().getString(R.string.chapter_data) + " " + versePosition);
        } else {
            Log.e("VerseActivity", "Book name is null");
        }
    }

    public void startBackgroundLoad() {
        // Runs on backgroundExecutor, so calling it before onCreate creates the executor or after
        // onDestroy shuts it down throws instead of running the task.
        backgroundExecutor.execute(new LoadItemsTask(RevisedStandardVerseActivity.this, 2));
    }

    /**
     * Displays a dialog to let the user pick the background color.
     * The current choice is marked with a checkmark.
     */
    public void showColorPicker() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_color_picker);
        dialog.setTitle(getResources().getString(R.string.color_to_change));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With FLAG_DIM_BEHIND, a dimAmount of 0.3 darkens the screen behind the dialog by 30
        // percent.
        params.dimAmount =0.3f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        HorizontalScrollView horizontalScrollView = dialog.findViewById(R.id.colorPickerScrollView);
        OverScrollDecoratorHelper.setUpOverScroll(horizontalScrollView);

        // Find the gridLayout and set up color options
        final GridLayout gridLayout = dialog.findViewById(R.id.colorPickerGrid);

        SharedPreferences sharedPreferences = getSharedPreferences("Setting", MODE_PRIVATE);
        String defaultBackgroundColor = "#FFFFFF";
        // Falls back to "#FFFFFF" when no background colour has been saved.
        String selectedBackgroundColor = sharedPreferences.getString("backgroundColor", defaultBackgroundColor);
        String[] colors = {
                "#363636", "#333333",
                "#454545", "#020100",
                "#ffffff"
        };

        // Five columns for five colours puts every swatch in a single row.
        final int columns = 5;
        // 180 px is the oval's intrinsic size; the 170 px layout width and height set below decide
        // the size drawn on screen.
        final int size = 180;

        // The grid is cleared first, so only the buttons built in this call are in it.
        gridLayout.removeAllViews();
        gridLayout.setColumnCount(columns);

        for (String colorHex : colors) {
            Button colorButton = new Button(this);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(Color.parseColor(colorHex));
            gradientDrawable.setSize(size, size);
            colorButton.setBackground(gradientDrawable);

            // The match ignores case, so the default "#FFFFFF" checks the "#ffffff" button.
            if (colorHex.equalsIgnoreCase(selectedBackgroundColor)) {
                // Here the checkmark is drawn below the circle, while applyBackgroundColor places
                // it to the right.
                colorButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_checkmark);
            } else {
                colorButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            colorButton.setMinimumHeight(120);
            colorButton.setMinimumWidth(120);
            GridLayout.LayoutParams params1 = new GridLayout.LayoutParams();
            params1.width = 170;
            params1.height = 170;
            params1.setMargins(16, 16, 16, 16);
            colorButton.setLayoutParams(params1);

            // The listener gets the hex string, the grid and the dialog, which are the same
            // arguments applyBackgroundColor takes besides the activity.
            colorButton.setOnClickListener(new DialogGridClickListener(RevisedStandardVerseActivity.this, colorHex, gridLayout, dialog));

            gridLayout.addView(colorButton);
        }

        dialog.show();
    }

    public void rotateView(ImageView imageView, float degrees) {
        // Animates from the current rotation to the given absolute angle over 300 ms, so repeating
        // the same angle does not turn the view further.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(imageView, "rotation", degrees);
        rotation.setDuration(300);
        rotation.start();
    }

    public void setParentBackground(int color) {
        parentLayout.setBackgroundColor(color); // Color as integer
    }

    public void refreshVerses() {
        // Unlike loadVerses, this assumes repository, adapter and totalVerseView were already set
        // up by onCreate.
        verses = repository.getVerses(chapterId, versePosition); // Fetch updated verses

        adapter.verses = verses; // Update adapter with new data
        adapter.notifyDataSetChanged(); // Notify adapter of changes

        if (bookName != null) {
            // This title uses the literal word "Chapter", while loadVerses uses the chapter_data
            // string.
            setTitle(bookName + " Chapter " + versePosition);
            chapterNameView.setText(bookName + " " + versePosition);
            totalVerseView.setText(verses.size() + " " + getResources().getString(R.string.verse));
        }
    }

    /**
     * Static and driven from the colour grid: it saves the choice, moves the checkmark, recolours
     * the verse rows and tints the controls, and only then closes the dialog.
     */
    public static void applyBackgroundColor(RevisedStandardVerseActivity activity, String selectedColor, GridLayout gridLayout, Dialog dialog) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Setting", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("backgroundColor", selectedColor);
        // apply stores the value in memory at once and writes it to disk in the background.
        editor.apply();

        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            Button button = (Button) gridLayout.getChildAt(i);
            if (button.getBackground() != null) {
                String hexColor = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Rebuilds a hex string from the oval's ARGB colour: 0xFF363636 becomes
                    // "ff363636", then "FF363636", and after dropping the alpha digits, "#363636".
                    hexColor = "#" + Integer.toHexString(((GradientDrawable) button.getBackground()).getColor().getDefaultColor()).toUpperCase().substring(2);
                }
                // Compared ignoring case, so the lower-case choice "#ffffff" matches "#FFFFFF".
                if (hexColor.equalsIgnoreCase(selectedColor)) {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checkmark, 0);
                } else {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }

        // The adapter keeps the colour string and redraws every row so each one picks up the new
        // background.
        activity.adapter.backgroundColor = selectedColor;
        activity.adapter.notifyDataSetChanged();

        int color;
        // These are exact, case-sensitive string matches: "#1c1c1c" gives cyan, while "#363636"
        // falls through to the last branch and gives white.
        if (selectedColor.equals("#242424") ||
                selectedColor.equals("#282828") ||
                selectedColor.equals("#1c1c1c")
        ) {
            color = Color.CYAN;
        } else if (selectedColor.equals("#ffffff")) {
            color = Color.parseColor("#ffffff");
        } else {
            color = Color.WHITE;
        }

        activity.completionButton.setImageTintList(ColorStateList.valueOf(color));
        activity.colorPickerButton.setImageTintList(ColorStateList.valueOf(color));
        activity.prevChapterButton.setImageTintList(ColorStateList.valueOf(color));
        activity.nextChapterButton.setImageTintList(ColorStateList.valueOf(color));
        activity.markAsCompletedButton.setTextColor(color);

        // Dismissed last, after the preference, checkmarks, rows and tints have all been updated.
        dialog.dismiss();
    }

    /**
     * Resets the menu item's rotation back to its default position.
     */
    public void resetMenuRotation() {
        // A null check lets this be called before onCreate has found the view.
        if (menuChaptersView != null) {
            ObjectAnimator rotation = ObjectAnimator.ofFloat(menuChaptersView, "rotation", 0f);
            rotation.setDuration(300);
            rotation.start();
        }
    }

    /**
     * Shows a snackbar with a specified message.
     *
     * @param message The message to display in the snackbar.
     */
    public void showSnackbar(String message) {
        // Anchored to the window's content root, so it works without a specific view from the
        // layout.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}
