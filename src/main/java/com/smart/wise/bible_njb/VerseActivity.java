/*
 * Shows the verses of one chapter in a RecyclerView, fed by BibleDatabaseHelper.getVerses with
 * chapterId and versePosition. onCreate reads one of four intent key pairs to set chapterId,
 * bookName, totalChapters and versePosition, loads the verses, then wires the adapter, spacing,
 * overscroll and button listeners and queues a task on a single worker thread. onItemSelected,
 * from BookSelectListener, opens a dialog whose copy, share, bookmark and highlight buttons each
 * get the tapped position. The verses list is shared with the adapter: loadVerses and
 * refreshVerses reassign it and push the new list into the adapter's verses field. Both executors
 * are shut down in onDestroy.
 */
package com.smart.wise.bible_njb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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

import app.sheet.DispatchRunnable;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.ChapterClickListener;

import app.listeners2.ViewActionListener;
import app.listeners2.ActionRunnable;

import app.bible.ui2.BibleDatabaseHelper;
import app.bible.ui2.VerseDismissListener;
import app.bible.ui2.VerseHighlightTask;
import app.bible.ui2.VerseRefreshTask;
import app.bible.ui2.DialogPositionListener;
import app.bible.ui2.ShortcutClickListener;
import app.bible.ui2.ActionButtonListener;
import app.bible.ui2.ColorSwatchListener;
import app.bible.ui2.HighlightClickListener;
import app.bible.ui2.CopyClickListener;
import app.bible.ui2.ShareClickListener;
import app.bible.ui2.BookmarkClickListener;
import app.bible.ui2.ScrollStateListener;
import app.bible.ui2.VerseListAdapter;
import app.bible.ui2.SpacingDecoration;
import app.bible.ui2.Verse;

import callbacks.BookSelectListener;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class VerseActivity extends AppCompatActivity implements BookSelectListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Reassigned by onCreate, loadVerses and refreshVerses. Whenever it changes, the adapter's
     * verses field must be set to the same list.
     */
    public ArrayList<Verse> verses;
    public VerseListAdapter verseAdapter;
    public BibleDatabaseHelper verseRepository;
    /**
     * Stays null until one of the intent branches assigns it. If an extra is present but not an
     * int, getIntExtra yields the default of -1.
     */
    public Integer chapterId;
    public String bookName;
    public TextView chapterNameAndVerseText;
    public ImageButton prevChapterButton;
    public ImageButton nextChapterButton;
    public RelativeLayout verseParentLayout;
    public Button markAsCompletedButton;
    /**
     * Fully qualified because it shares the simple name BibleDatabaseHelper with the imported
     * verse repository class.
     */
    public bibleprogress.BibleDatabaseHelper dbHelper;
    /**
     * Created in onCreate. It runs the task that loadVersesInBackground submits.
     */
    public ExecutorService workerExecutor;
    public RecyclerView verseRecyclerView;
    /**
     * The first two intent shapes read it from total_chapters, or use -1 when that extra is
     * absent. The last two derive it from chapterId through Verse.getChapterCount.
     */
    public int totalChapters;
    /**
     * Used both as the chapter number in titles and as the query argument, so one value drives
     * both; the scroll target is the verse number in the intent's position extra.
     */
    public int versePosition;
    public TextView totalVerseText;
    /**
     * Created together with the activity object, before onCreate runs, so it exists even when
     * onCreate finishes early.
     */
    public ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public ImageButton colorPickerButton;
    public ImageButton completionButton;
    /**
     * Set in onItemSelected from the tapped verse's position field, overwriting the value from any
     * earlier tap.
     */
    public int selectedColorId;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.rateApplication:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The store URI is built from this app's own package name, so the rating link
                    // points at this app's listing.
                    intent.setData(Uri.parse("market://details?id" + "=" + getApplicationContext().getPackageName()));

                    // resolveActivity returns null when no installed app handles the market
                    // scheme. The intent is then pointed at the web listing, which a browser can
                    // open.
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        Toast.makeText(this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();

                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id" + "=" +
                                getApplicationContext().getPackageName()));
                    }
                    // If the web fallback also has no handler, startActivity throws
                    // ActivityNotFoundException, which is caught below.
                    startActivity(intent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                } catch (ActivityNotFoundException e) {
                    // No store app or browser opens the link; the toast above has said so.
                    e.printStackTrace();
                }
                return true;
            case R.id.makeNote:
                startActivity(new Intent(this, EditNoteActivity.class));
                return true;
            case R.id.book_mark:
                showColorPicker();
                return true;
            case R.id.highlighted:
                startActivity(new Intent(getApplicationContext(), HighligthMainActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or those lookups return null.
        setContentView(R.layout.activity_verses);

        colorPickerButton = findViewById(R.id.colorPicker);
        chapterNameAndVerseText = findViewById(R.id.chapterNameAndVerse);
        verseRecyclerView = findViewById(R.id.verseRecyclerView);
        prevChapterButton = findViewById(R.id.prevChapterButton);
        nextChapterButton = findViewById(R.id.nextChapterButton);
        verseParentLayout = findViewById(R.id.verseParentLayout);
        markAsCompletedButton = findViewById(R.id.markAsCompletedButton);
        completionButton = findViewById(R.id.completionButton);

        Intent intent = getIntent();
        if (intent != null) {
            // The first shape does not scroll or highlight; only the later shapes jump to the
            // verse number in their position extra and post a task with its list index.
            if (intent.hasExtra("chapter_id") && intent.hasExtra("book_name")) {
                // In this shape the "position" extra becomes versePosition, the chapter number,
                // not a scroll target. bookName is read before loadVerses because loadVerses
                // builds the title from it.
                chapterId = intent.getIntExtra("chapter_id", -1);
                int position = intent.getIntExtra("position", -1);
                bookName = intent.getStringExtra("book_name");
                totalChapters = intent.getIntExtra("total_chapters", -1);
                versePosition = position;
                loadVerses();
            } else if (intent.hasExtra("chapter_ids") && intent.hasExtra("book_names")) {
                chapterId = intent.getIntExtra("chapter_ids", -1);
                totalChapters = intent.getIntExtra("total_chapters", -1);
                versePosition = intent.getIntExtra("verse_positions", -1);
                int verseIndex = intent.getIntExtra("positions", -1);
                bookName = intent.getStringExtra("book_names");
                setTitle(bookName + " Chapter " + (versePosition));
                chapterNameAndVerseText.setText(bookName + " " + (versePosition));
                loadVerses();
                // verses is filled by loadVerses just above, so this check relies on that call
                // having run first; loadVerses never leaves it null. verseIndex is the verse
                // number, counted from 1, while the list counts from 0.
                if (verseIndex >= 1 && verseIndex <= verses.size()) {
                    // For example, verse 5 scrolls the list to index 4.
                    verseRecyclerView.scrollToPosition(verseIndex - 1);

                    // post defers the task until after onCreate returns, instead of running it
                    // against a list that has not been laid out yet.
                    verseRecyclerView.post(new VerseHighlightTask(this, verseIndex - 1));
                } else {
                    Log.e("VerseActivity", "Verse number out of range: " + verseIndex);
                }
            } else if (intent.hasExtra("CHAPTER_ID") && intent.hasExtra("CHAPTER_NAME")) {
                chapterId = intent.getIntExtra("CHAPTER_ID", -1);
                bookName = intent.getStringExtra("CHAPTER_NAME");
                // This shape carries no chapter count, so the count is computed from chapterId
                // with a fresh Verse object.
                totalChapters = new Verse().getChapterCount(chapterId);
                versePosition = intent.getIntExtra("VERSE_POSITION", -1);
                int verseIndex = intent.getIntExtra("POSITION", -1);
                setTitle(bookName + " Chapter " + (versePosition));
                chapterNameAndVerseText.setText(bookName + " " + (versePosition));
                loadVerses();

                if (verseIndex >= 1 && verseIndex <= verses.size()) {
                    verseRecyclerView.scrollToPosition(verseIndex - 1);

                    verseRecyclerView.post(new DispatchRunnable(this, verseIndex - 1, 1));
                } else {
                    Log.e("VerseActivity", "Verse number out of range: " + verseIndex);
                }
            } else if (intent.hasExtra("CHAPTER_IDS") && intent.hasExtra("CHAPTER_NAMES")) {
                chapterId = intent.getIntExtra("CHAPTER_IDS", -1);
                bookName = intent.getStringExtra("CHAPTER_NAMES");
                totalChapters = new Verse().getChapterCount(chapterId);
                versePosition = intent.getIntExtra("VERSE_POSITIONS", -1);
                int verseIndex = intent.getIntExtra("POSITIONS", -1);
                setTitle(bookName + " Chapter " + (versePosition));
                chapterNameAndVerseText.setText(bookName + " " + (versePosition));
                loadVerses();

                if (verseIndex >= 1 && verseIndex <= verses.size()) {
                    verseRecyclerView.scrollToPosition(verseIndex - 1);

                    // This is the same scroll-then-post pattern as the other shapes, with a
                    // different task for each intent shape.
                    verseRecyclerView.post(new VerseRefreshTask(this, verseIndex - 1));
                } else {
                    Log.e("VerseActivity", "Verse number out of range: " + verseIndex);
                }
            } else {
                // When none of the four key pairs is present, the activity closes. The return
                // stops onCreate before the repository, the listeners and workerExecutor are set
                // up.
                Log.e("VerseActivity", "No valid intent data.");
                Toast.makeText(this, "Error: Unable to retrieve data.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        // A second repository, verse list and adapter are built after the intent branch. The
        // adapter the list ends up with is this one, not the one created inside loadVerses.
        verseRepository = new BibleDatabaseHelper(this);
        verses = verseRepository.getVerses(chapterId, versePosition);
        verseAdapter = new VerseListAdapter(this, verses, this);
        verseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        verseRecyclerView.setAdapter(verseAdapter);

        // 20dp is converted to pixels with the screen density. For example, density 2.75 gives 55
        // px, and the cast drops any fraction.
        int spacingPx = (int) (20 * getResources().getDisplayMetrics().density);
        verseRecyclerView.addItemDecoration(new SpacingDecoration(spacingPx));
        // Adds the library's vertical bounce effect when the list is pulled past either end.
        OverScrollDecoratorHelper.setUpOverScroll(verseRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        prevChapterButton.setOnClickListener(new ChapterClickListener(this, 3));
        nextChapterButton.setOnClickListener(new ShortcutClickListener(this, 0));
        colorPickerButton.setOnClickListener(new ActionButtonListener(this, 0));

// Initialize the progress helper
        dbHelper = new bibleprogress.BibleDatabaseHelper(this);
        // workerExecutor must exist before loadVersesInBackground, which submits to it without a
        // null check.
        workerExecutor = Executors.newSingleThreadExecutor();

        loadVersesInBackground();

// Set chapter name and verse text
        chapterNameAndVerseText.setText(bookName + " " + versePosition);

// Read the background color setting; the value is not applied here
        getSharedPreferences("Setting", MODE_PRIVATE).getString("backgroundColor", "#FFFFFF");

        verseRecyclerView.addOnScrollListener(new ScrollStateListener(this));

        completionButton.setOnClickListener(new ViewActionListener(this, 4));
        // totalVerse is looked up here rather than with the other views. refreshVerses writes to
        // totalVerseText, so it depends on onCreate having reached this line.
        totalVerseText = findViewById(R.id.totalVerse);
        // For example, a chapter of 31 verses shows "31 Verses".
        totalVerseText.setText(verses.size() + " Verses");
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bible_text_njb, menu);
        return true;
    }


    /**
     * Fetches the verses for chapterId and versePosition and swaps in an empty list when the
     * result is null or empty. It then either creates the adapter or hands the new list to the
     * existing one. onCreate calls it before verseRepository or verseAdapter exist, which is why
     * both are created lazily here.
     */
    public final void loadVerses() {
        if (verseRepository == null) {
            verseRepository = new BibleDatabaseHelper(this);
        }


        verses = verseRepository.getVerses(chapterId, versePosition);

        Log.d("VerseActivity", "Loaded verses count: " + (verses != null ? verses.size() : 0));


        // After this step verses is never null, and the range checks in onCreate rely on that.
        if (verses == null || verses.isEmpty()) {

            verses = new ArrayList<>();
            Log.e("VerseActivity", "Verse list is null or empty, using empty list");
        }


        if (verseAdapter == null) {

            verseAdapter = new VerseListAdapter(this, verses, this);
            verseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            verseRecyclerView.setAdapter(verseAdapter);
        } else {

            // The adapter's field is set directly so the adapter and the activity hold the same
            // list. notifyDataSetChanged then rebinds every row, since no per-item change is
            // worked out.
            verseAdapter.verses = verses;
            verseAdapter.notifyDataSetChanged();
        }


        // bookName is null when the chosen intent shape's name extra is missing or not a string.
        if (bookName != null) {
            setTitle(bookName + " Chapter " + versePosition);
        } else {
            Log.e("VerseActivity", "Book name is null");
        }
    }


    /**
     * Builds and shows the action dialog for the tapped list index. Positions outside 0 to
     * verses.size() - 1 are only logged.
     */
    @Override
    public final void onItemSelected(int position) {
        if (isValidPosition(position)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(VerseActivity.this);

            // Inflate custom layout
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent because the dialog attaches the view through setView.
            View dialogView = inflater.inflate(R.layout.dialog_custom_njb, null);
            builder.setView(dialogView);

            // Get references to the buttons
            Button btnCopy = dialogView.findViewById(R.id.btnCopy);
            Button btnShare = dialogView.findViewById(R.id.btnShare);
            Button btnBookmark = dialogView.findViewById(R.id.bookMarkNow);
            Button btnHighlight = dialogView.findViewById(R.id.btnHighlight);


            // The dialog is created before the button listeners so each listener can be handed the
            // same dialog instance.
            AlertDialog dialog = builder.create();
// Set the OnDismissListener on the dialog
            dialog.setOnDismissListener(new VerseDismissListener(this));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            btnCopy.setOnClickListener(new CopyClickListener(this, position, dialog));
            btnShare.setOnClickListener(new ShareClickListener(this, position, dialog));


            btnBookmark.setOnClickListener(new BookmarkClickListener(this, position, dialog));

            // Both values come from the tapped verse: bookId goes to the highlight listener, and
            // the verse's position field goes to selectedColorId.
            int bookId = verses.get(position).bookId;
            selectedColorId = verses.get(position).position;

            btnHighlight.setOnClickListener(new HighlightClickListener(this, position, bookId, btnHighlight));
            dialog.setOnShowListener(new DialogPositionListener(this, dialog, position));

            dialog.show();


        } else {
            Log.e("VerseActivity", "Invalid item position: " + position);
        }
    }

    /**
     * Opens a borderless dialog with four round color buttons laid out in a four-column grid. Each
     * button's listener gets its hex string and the dialog. If the layout lacks the scroll view or
     * the grid, nothing is shown and an error is logged.
     */
    public final void showColorPicker() {
        final Dialog colorPickerDialog = new Dialog(this);
        colorPickerDialog.setContentView(R.layout.dialog_color_picker);
        colorPickerDialog.setTitle("Select a Color");


        colorPickerDialog.setCanceledOnTouchOutside(true);
        colorPickerDialog.setCancelable(true);

        // Set the dialog's background to transparent
        colorPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Adjust the dim amount
        WindowManager.LayoutParams params = colorPickerDialog.getWindow().getAttributes();
        // A dim amount of 0 together with FLAG_DIM_BEHIND leaves the screen behind the dialog
        // undarkened.
        params.dimAmount = 0.0f;
        colorPickerDialog.getWindow().setAttributes(params);
        colorPickerDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Get references to the views in the dialog layout
        HorizontalScrollView scrollView = colorPickerDialog.findViewById(R.id.colorPickerScrollView);
        GridLayout gridLayout = colorPickerDialog.findViewById(R.id.colorPickerGrid);

        if (gridLayout != null && scrollView != null) {  // Add check for null scrollView
            String[] colors = {
                    "#242424", "#282828", "#1c1c1c", "#ffffff"
            };

            // Clear any existing views
            gridLayout.removeAllViews();
            // Four columns match the four colors, so all the buttons sit in a single row.
            gridLayout.setColumnCount(4);

            for (String color : colors) {
                // Create a Button for each color
                Button colorButton = new Button(this);


                // Create a circular background with the desired color
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL); // Set shape to OVAL to make it circular
                // parseColor accepts these #RRGGBB strings. A malformed string would throw
                // IllegalArgumentException.
                circle.setColor(Color.parseColor(color));
                circle.setSize(180, 180); // Adjust size as needed

                colorButton.setBackground(circle); // Set the drawable as the background
                colorButton.setMinimumHeight(100);
                colorButton.setMinimumWidth(100);


                // Create layout parameters for the button
                GridLayout.LayoutParams params1 = new GridLayout.LayoutParams();
                // The layout params fix each button at 170 by 170 raw pixels, not dp. The
                // drawable's 180 size and the 100 minimums do not enlarge it, and its physical
                // size changes with screen density.
                params1.width = 170; // Button width (adjust as needed)
                params1.height = 170; // Button height (adjust as needed)
                params1.setMargins(16, 16, 16, 16); // Margins to create space between buttons

                // Apply the layout params to the button
                colorButton.setLayoutParams(params1);

                // Set OnClickListener to handle color selection
                colorButton.setOnClickListener(new ColorSwatchListener(this, color, colorPickerDialog, 0));

                // Add the button to the GridLayout
                gridLayout.addView(colorButton);
            }

            // Show the dialog
            colorPickerDialog.show();
        } else {
            Log.e("ColorPickerDialog", "HorizontalScrollView or GridLayout not found");
        }
    }


    /**
     * Reruns the same chapterId and versePosition query and pushes the result into the adapter.
     * Unlike loadVerses, it expects verseRepository, verseAdapter and totalVerseText to exist
     * already, so it belongs after onCreate has finished. The title, header and count are updated
     * only when bookName is non-null.
     */
    public final void refreshVerses() {
        verses = verseRepository.getVerses(chapterId, versePosition);
        verseAdapter.verses = verses;
        verseAdapter.notifyDataSetChanged();
        // Update book name and chapter number if needed
        if (bookName != null) {
            setTitle(bookName + " Chapter " + versePosition);
            chapterNameAndVerseText.setText(bookName + " " + versePosition);
            totalVerseText.setText(verses.size() + " Verse");
        }
    }


    public final void setVerseBackgroundColor(int color) {
        // verseParentLayout is the parent layout of all verses
        verseParentLayout.setBackgroundColor(color);
    }

    public final boolean isValidPosition(int position) {
        // The range is half-open: with 10 verses, positions 0 to 9 pass and 10 fails.
        return position >= 0 && position < verses.size();
    }

    public final void showSnackbar(String message) {
        // Anchored to the activity's content root, so the snackbar appears over the whole screen
        // rather than inside one view.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    public final void loadVersesInBackground() {
        // The single worker thread runs queued tasks one after another, in the order they were
        // submitted.
        workerExecutor.execute(new ActionRunnable(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown lets queued tasks finish but accepts no new ones. workerExecutor is
        // null-checked because onCreate can return before creating it, while singleExecutor exists
        // from construction.
        singleExecutor.shutdown();
        if (workerExecutor != null) {
            workerExecutor.shutdown();
        }
    }
}
