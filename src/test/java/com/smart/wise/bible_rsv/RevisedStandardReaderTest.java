/*
 * Robolectric tests that drive the verse reader for Genesis through its buttons, dialogs and menu,
 * then check the verse list, the stored highlights, bookmarks, progress and settings, and the
 * activity each action starts. Every test opens the reader through openGenesis, which waits for
 * the background executor and then runs the main looper, so the chapter is loaded before the first
 * assertion. Actions that write on singleThreadExecutor or backgroundExecutor are followed by
 * drain on that executor before results are read back. Several tests reopen the reader or open
 * another screen over the same stored data to show what was persisted rather than only kept in
 * memory.
 */
package com.smart.wise.bible_rsv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;
import com.smart.wise.bible_rsv.completed.RevisedStandardProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.bible.progress.RevisedStandardProgressDbHelper;
import app.bible.ui3.BibleDatabaseHelper;

/** The verse reader: chapter navigation, verse actions, highlights and mark as read. */
@RunWith(RobolectricTestRunner.class)
public class RevisedStandardReaderTest {

    /**
     * Builds the launch intent with chapter_id 10, book_name Genesis and total_chapters 50, and
     * position as the 1-based chapter number, so openGenesis(1) later reports versePosition 1.
     */
    static RevisedStandardVerseActivity openGenesis(int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevisedStandardVerseActivity.class);
        intent.putExtra("chapter_id", 10);
        intent.putExtra("book_name", "Genesis");
        intent.putExtra("total_chapters", 50);
        intent.putExtra("position", chapter);
        // setup() takes the activity through creation to a resumed, visible state, which queues
        // the chapter load on backgroundExecutor.
        RevisedStandardVerseActivity activity = Robolectric.buildActivity(RevisedStandardVerseActivity.class, intent).setup().get();
        // Waiting here lets callers read verses and adapter counts straight away, with no waiting
        // in each test.
        drain(activity.backgroundExecutor);
        return activity;
    }

    /** Lets the screen's background work finish, then runs what it posted to the main thread. */
    static void drain(ExecutorService executor) {
        try {
            // The empty task is queued behind the work the screen already submitted. Once get
            // returns, earlier tasks of an executor that runs tasks in order are finished. The
            // five-second limit turns a hang into a failure instead of a stuck run.
            executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            // A timeout, interruption or failed task becomes an AssertionError, so callers need no
            // throws clause.
            throw new AssertionError(e);
        }
        // Background tasks post their results to the main looper, and under Robolectric's paused
        // looper those posts only run when idle() is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextAndPreviousButtonsChangeTheChapter() {
        RevisedStandardVerseActivity activity = openGenesis(1);
        assertEquals(6, activity.verses.size());
        // No drain follows the click, so the test expects chapter 2 to be visible right after it.
        // The reader should move from the six verses of chapter 1 to five rows, and the title
        // should become "Genesis Chapter 2".
        activity.nextChapterButton.performClick();
        assertEquals(2, activity.versePosition);
        assertEquals(5, activity.adapter.getItemCount());
        assertEquals("Genesis Chapter 2", activity.getTitle().toString());
        activity.prevChapterButton.performClick();
        assertEquals(1, activity.versePosition);
        assertEquals(6, activity.verses.size());
    }

    @Test
    public void tappingAVerseOpensItsActionsAndCopyPutsItOnTheClipboard() {
        RevisedStandardVerseActivity activity = openGenesis(1);
        RecyclerView list = activity.recyclerView;
        // Adapter position 1 is the second verse. The copied header "Genesis 1: 2" shows the verse
        // number is the position plus one.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the failure message, so a mismatch shows what actually reached the
        // clipboard.
        assertTrue(copied, copied.startsWith("Genesis 1: 2\n"));
    }

    @Test
    public void highlightIsStoredShownAfterReloadAndListedUntilRemoved() {
        RevisedStandardVerseActivity activity = openGenesis(2);
        // Highlights verse index 1 and then index 0, each with the first swatch of the picker
        // grid. The test expects that swatch to store "#FFB6C1".
        for (int verse = 1; verse >= 0; verse--) {
            activity.showVerseOptionsDialog(verse);
            ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnHighlight).performClick();
            ((GridLayout) ShadowDialog.getLatestDialog().findViewById(R.id.colorPickerGrid)).getChildAt(0).performClick();
            // Waits until each highlight write is done before the next dialog opens, so the two
            // writes cannot overlap.
            drain(activity.singleThreadExecutor);
        }

        // Keeping the verseId shows that the reopened screen's first row is the same verse, not
        // just any row with that colour.
        int verseId = activity.verses.get(0).verseId;
        assertEquals("#FFB6C1", activity.verses.get(0).highlight);
        // A new activity reads the chapter from the database again, so the colour must have been
        // stored, not just held in the first screen's list.
        RevisedStandardVerseActivity reopened = openGenesis(2);
        assertEquals("#FFB6C1", reopened.verses.get(0).highlight);
        assertEquals(verseId, reopened.verses.get(0).verseId);

        // A second tap on a highlighted verse clears it instead of opening the picker, in the
        // background while the tap also writes on the main thread.
        reopened.showVerseOptionsDialog(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnHighlight).performClick();
        // The clear runs on singleThreadExecutor, so it must finish before the row is read.
        drain(reopened.singleThreadExecutor);
        // A new helper reads the stored row for book 10, chapter 2, first verse, without going
        // through either screen's in-memory list.
        assertNull(new BibleDatabaseHelper(reopened).getVerses(10, 2).get(0).highlight);

        // The highlights list keeps only the verse still highlighted.
        RevisedStandardHighlightMainActivity list = Robolectric.buildActivity(RevisedStandardHighlightMainActivity.class).setup().get();
        // Only verse index 1 is still highlighted, so the list has one entry, and its verseId
        // matches that verse.
        assertEquals(1, list.historyList.getAdapter().getCount());
        assertEquals(reopened.verses.get(1).verseId, ((app.bible.ui3.VerseItem) list.historyList.getAdapter().getItem(0)).verseId);
    }

    @Test
    public void markAsReadCompletesTheChapterAndOpensProgress() {
        // Chapter 3 starts unread, so the button shows the mark_as_read label.
        RevisedStandardVerseActivity activity = openGenesis(3);
        Button mark = activity.markAsCompletedButton;
        assertEquals(activity.getString(R.string.mark_as_read), mark.getText().toString());
        mark.performClick();
        // The completion is written on backgroundExecutor, so it must finish before the progress
        // table is queried.
        drain(activity.backgroundExecutor);
        // isChapterCompleted returns an int, and 1 means the Genesis chapter 3 row is marked
        // complete.
        assertEquals(1, new RevisedStandardProgressDbHelper(activity).isChapterCompleted("Genesis", 3));
        // Marking a chapter also starts the progress screen, as the next started intent shows.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RevisedStandardProgressActivity.class.getName(), next.getComponent().getClassName());

        // A new reader for the same chapter shows chapter_completed_progress, so the label is
        // taken from stored state.
        RevisedStandardVerseActivity again = openGenesis(3);
        assertEquals(again.getString(R.string.chapter_completed_progress), again.markAsCompletedButton.getText().toString());
    }

    @Test
    public void chapterSheetTicksCompletedChaptersAndOpensTheChosenOne() {
        RevisedStandardVerseActivity activity = openGenesis(3);
        activity.markAsCompletedButton.performClick();
        // The completion must be stored before the chapter sheet is built, because the sheet reads
        // it to place its ticks.
        drain(activity.backgroundExecutor);
        activity.menuChaptersView.performClick();
        GridLayout grid = ShadowDialog.getLatestDialog().findViewById(R.id.chapterGridLayout);
        // The grid has one button for each of the 50 chapters passed as total_chapters.
        assertEquals(50, grid.getChildCount());
        // Index 2 is chapter 3, which was just completed, and it carries a drawable in the right
        // slot of getCompoundDrawables (left, top, right, bottom). Index 3, chapter 4, has none.
        assertNotNull(((Button) grid.getChildAt(2)).getCompoundDrawables()[2]);
        assertNull(((Button) grid.getChildAt(3)).getCompoundDrawables()[2]);
        // Tapping the first button loads chapter 1 in the same activity: versePosition 1 and six
        // verses.
        grid.getChildAt(0).performClick();
        assertEquals(1, activity.versePosition);
        assertEquals(6, activity.verses.size());
    }

    @Test
    public void pageColourAndFontSizeAreSavedAndApplied() {
        RevisedStandardVerseActivity activity = openGenesis(1);
        // With no colour saved yet the page is light.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.parentLayout.getBackground()).getColor());
        activity.colorPickerButton.performClick();
        GridLayout colours = ShadowDialog.getLatestDialog().findViewById(R.id.colorPickerGrid);
        // The first page-colour swatch is saved under "backgroundColor" in the "Setting"
        // preferences as "#363636". It is also passed to the adapter at once, with no reload.
        colours.getChildAt(0).performClick();
        SharedPreferences settings = activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        assertEquals("#363636", settings.getString("backgroundColor", null));
        assertEquals("#363636", activity.adapter.backgroundColor);

        // Font options open from the menu item directly, without inflating a menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.font_options));
        SeekBar size = ShadowDialog.getLatestDialog().findViewById(R.id.font_size_seekbar);
        // Progress 0 is stored as fontSize 1, so a size of zero is never saved. Progress 30
        // reaches the adapter as 30.
        size.setProgress(0);
        assertEquals(1, settings.getInt("fontSize", -1));
        size.setProgress(30);
        assertEquals(30, activity.adapter.fontSize);
    }

    @Test
    public void bookmarkIsSavedAndOpensTheBookmarksScreen() {
        RevisedStandardVerseActivity activity = openGenesis(1);
        // Index 2 is the third verse of chapter 1, so the bookmark row below holds verse_position
        // 3 and chapter_number 1.
        activity.showVerseOptionsDialog(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.bookMarkNow).performClick();
        SQLiteDatabase db = new app.bible.ui3.BookmarkDatabaseHelper(activity).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT book_name, chapter_number, verse_position FROM bookmarks", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Genesis", c.getString(0));
            assertEquals(1, c.getInt(1));
            assertEquals(3, c.getInt(2));
        }
        LinearLayout buttons = activity.findViewById(R.id.buttonContainer);
        // The last child of buttonContainer starts the bookmarks screen.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        Intent toList = shadowOf(activity).getNextStartedActivity();
        RevisedStandardBookmarksActivity bookmarks = Robolectric.buildActivity(RevisedStandardBookmarksActivity.class, toList).setup().get();
        assertEquals(1, bookmarks.bookmarkAdapter.getItemCount());
        // Runs the posted layout so the RecyclerView has a view holder at position 0 to click.
        shadowOf(Looper.getMainLooper()).idle();
        bookmarks.bookmarksRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(bookmarks).getNextStartedActivity();
        // Opening a bookmark sends the chapter (1) as verse_positions and the verse (3) as
        // positions.
        assertEquals(1, open.getIntExtra("verse_positions", -1));
        assertEquals(3, open.getIntExtra("positions", -1));
        // The reader built from this intent opens chapter 1 with its six verses, just as when it
        // is opened with the position extra.
        RevisedStandardVerseActivity reader = Robolectric.buildActivity(RevisedStandardVerseActivity.class, open).setup().get();
        assertEquals(1, reader.versePosition);
        assertEquals(6, reader.verses.size());

        // The bookmarks screen's action button asks for confirmation. The positive button deletes
        // every bookmark and then starts the book list.
        bookmarks.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SQLiteDatabase after = new app.bible.ui3.BookmarkDatabaseHelper(activity).getReadableDatabase();
        // A count of zero shows the table was emptied, not just the adapter.
        try (Cursor c = after.rawQuery("SELECT COUNT(*) FROM bookmarks", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
        assertEquals(RevisedStandardBookActivity.class.getName(), shadowOf(bookmarks).getNextStartedActivity().getComponent().getClassName());
    }
}
