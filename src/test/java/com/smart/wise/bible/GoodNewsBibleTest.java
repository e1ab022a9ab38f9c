/*
 * Drives the Good News reader's screens through Robolectric: the book grid, the chapter grid with
 * its interstitial ad and details sheet, the verse screen, the bookmarks list, and per-book
 * progress with its pie chart. Each test builds an activity with setup(), then runs the main
 * looper. Where a screen works on its executor, the test also waits for that executor, so that
 * results posted back to the UI have landed before the assertions. Results are read from the
 * activities' fields and views, from started intents and toasts, and from shared preferences and
 * the bookmark and progress databases. Every activity here and every helper opened directly uses
 * the same application context. State written by one screen, such as the saved page colour or a
 * completed chapter, is therefore seen by the next screen built in the same test.
 */
package com.smart.wise.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.wise.R;
import com.smart.wise.notes.note.EditNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.bible.progress.BookProgressItem;
import app.bible.ui.BookmarksDbHelper;
import app.bible.ui.ChapterProgressDbHelper;

/** Good News Bible reader: good_news.db (assets), bookmarks_gnb.db and bible_gnb.db. */
@RunWith(RobolectricTestRunner.class)
public class GoodNewsBibleTest {
    /**
     * Robolectric's application; the activities built here and the database helpers opened
     * directly both use it, so they share preference and database files.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Robolectric queues posted main-thread work without running it; this runs everything already
     * queued, which is needed after clicks whose effects are posted rather than run at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen's single-thread executor, then runs what it handed to the UI thread. */
    private static void drain(ExecutorService executor) throws Exception {
        // An empty task works as a barrier because tasks run in submission order: once get()
        // returns, every earlier task has finished and posted its results, which idle() then runs.
        executor.submit(() -> { }).get();
        idle();
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at a fixed 720x1280 before the holder is asked for; a position not laid out gives a null
     * holder and this line throws.
     */
    private static View row(RecyclerView list, int position) {
        // Runs posted work first, so the layout below reflects the adapter's latest data.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Extras for Ruth, book id 1; total_verse is passed as a String here.
     */
    private Intent chapterIntent() {
        return new Intent(ctx, ChapterActivity.class).putExtra("book_id", 1).putExtra("book_name", "Ruth")
                .putExtra("total_verse", "16").putExtra("short_title", "Ru");
    }

    /**
     * Opens Ruth (chapter_id 1, 4 chapters) at the 1-based chapter given, then waits for the
     * executor's load so verses, title and adapter are filled before returning.
     */
    private VerseActivity openVerses(int chapter) throws Exception {
        Intent intent = new Intent(ctx, VerseActivity.class).putExtra("chapter_id", 1).putExtra("book_name", "Ruth")
                .putExtra("total_chapters", 4).putExtra("position", chapter);
        VerseActivity activity = Robolectric.buildActivity(VerseActivity.class, intent).setup().get();
        drain(activity.executor);
        return activity;
    }

    /**
     * getNextStartedActivity also removes the intent from Robolectric's queue, so each call reads
     * the next later start; with none pending, this throws.
     */
    private String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bookGridFiltersAsYouTypeAndOpensChapters() {
        BookActivity activity = Robolectric.buildActivity(BookActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.bookRecyclerView);
        // This reader's data holds five books; row 0's subtitle shows that book's chapter count.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("4 Chapters", ((TextView) row(grid, 0).findViewById(R.id.bookSubtitleTextView)).getText().toString());

        ((EditText) activity.findViewById(R.id.bibleBookNames)).setText("JO");
        // Filtering runs on each text change and ignores case: "JO" keeps two books, and row 1 of
        // that list is Jonah.
        assertEquals(2, grid.getAdapter().getItemCount());
        row(grid, 1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Jonah", next.getStringExtra("book_name"));
        assertEquals(3, next.getIntExtra("book_id", -1));
        assertEquals("Jon", next.getStringExtra("short_title"));
    }

    @Test
    public void chapterTapShowsTheLoadedAdThenOpensTheVerses() {
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, chapterIntent()).setup().get();
        idle();
        assertEquals("Book Of Ruth", activity.getTitle().toString());
        assertNotNull(activity.interstitialAd);
        RecyclerView grid = activity.findViewById(R.id.chapterRecyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());

        // Row 2 is chapter 3. With an ad loaded, the tap shows the ad first, so nothing has
        // started yet; the verse screen starts only once idle() runs the queued follow-up.
        row(grid, 2).performClick();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("chapter_id", -1));
        // position is 1-based: row index 2 plus one gives 3.
        assertEquals(3, next.getIntExtra("position", -1));
        assertEquals(4, next.getIntExtra("total_chapters", -1));
    }

    @Test
    public void withoutAnAdTheChapterOpensAtOnceAndTheDetailsSheetShows() {
        // Makes the next interstitial load fail, so the activity built below ends with
        // interstitialAd null.
        InterstitialAd.failNextLoad = true;
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, chapterIntent()).setup().get();
        idle();
        assertNull(activity.interstitialAd);

        // With no ad, the tap starts the verse screen at once, without an idle() in between.
        row(activity.findViewById(R.id.chapterRecyclerView), 0).performClick();
        assertEquals(VerseActivity.class.getName(), started(activity));

        // The details button shows a bottom sheet titled with the book name.
        activity.findViewById(R.id.buttonBookDetails).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        assertEquals("The Book Of : Ruth", ((TextView) sheet.findViewById(R.id.dialogTitle)).getText().toString());
    }

    @Test
    public void versesShowTitleAndCountAndStepThroughChapters() throws Exception {
        // A reload that touched the views from the executor's thread would throw there.
        CountDownLatch offThread = new CountDownLatch(1);
        // The default handler is swapped only for this test and restored in finally, so the latch
        // handler cannot outlive it.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // An uncaught exception on any thread, the executor's included, counts the latch down.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> offThread.countDown());
        try {
            stepThroughChapters();
            // No count within half a second means no thread died while chapters were reloaded.
            assertFalse(offThread.await(500, TimeUnit.MILLISECONDS));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    private void stepThroughChapters() throws Exception {
        // Ruth chapter 1 has four verses; both the title and the count label come from the loaded
        // chapter.
        VerseActivity activity = openVerses(1);
        assertEquals("Ruth Chapter 1", activity.getTitle().toString());
        assertEquals("4 Verses", ((TextView) activity.findViewById(R.id.totalVerse)).getText().toString());
        assertEquals(4, activity.verseList.getAdapter().getItemCount());

        // Next loads chapter 2 on the executor; drain waits for it and then applies the UI update.
        activity.findViewById(R.id.nextChapterButton).performClick();
        drain(activity.executor);
        assertEquals("Ruth Chapter 2", activity.getTitle().toString());
        assertTrue(activity.verses.get(0).text.contains("Ruth 2"));

        activity.findViewById(R.id.prevChapterButton).performClick();
        drain(activity.executor);
        // verseIndex tracks the chapter shown: after next and then previous it is back at 1.
        assertEquals(1, activity.verseIndex);
        assertTrue(activity.verses.get(0).text.contains("Ruth 1"));
    }

    @Test
    public void pickedPageColourIsSavedAndAppliedOnReturn() throws Exception {
        VerseActivity activity = openVerses(1);
        // With no colour saved yet, the rows take the white page's styling.
        assertEquals(Color.WHITE, ((ColorDrawable) row(activity.verseList, 0).getBackground()).getColor());
        // The picker grid holds four swatches; swatch 3 is saved as "#ffffff" under
        // backgroundColor in the Setting preferences.
        activity.findViewById(R.id.colorPicker).performClick();
        GridLayout swatches = ShadowDialog.getLatestDialog().findViewById(R.id.colorPickerGrid);
        assertEquals(4, swatches.getChildCount());
        swatches.getChildAt(3).performClick();
        assertEquals("#ffffff", ctx.getSharedPreferences("Setting", Context.MODE_PRIVATE).getString("backgroundColor", null));

        // A fresh screen reads the saved colour into its adapter; row() forces a bind before
        // parentLayout's background is checked.
        VerseActivity again = openVerses(1);
        assertEquals("#ffffff", again.adapter.backgroundColor);
        row(again.verseList, 0);
        assertEquals(Color.WHITE, ((ColorDrawable) again.parentLayout.getBackground()).getColor());
    }

    @Test
    public void verseActionsCopyShareAndBookmarkToTheGnbDatabase() throws Exception {
        VerseActivity activity = openVerses(1);
        // verses is 0-based, so index 1 is verse 2; the copied text is "Ruth 1: 2", a newline,
        // then the verse.
        String text = activity.verses.get(1).text;

        // A row tap opens the action dialog; the clip is read only after idle() runs the copy.
        row(activity.verseList, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCopy).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Ruth 1: 2\n" + text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The tapped verse stays selected, so each action is taken on another verse.
        row(activity.verseList, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
        idle();
        // Share starts a chooser wrapping an ACTION_SEND intent; its text uses the same book,
        // chapter and verse prefix as copy.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Ruth 1: 3\n" + activity.verses.get(2).text, send.getStringExtra(Intent.EXTRA_TEXT));

        // Bookmarking index 3 writes exactly one row: Ruth, chapter 1, 1-based verse 4.
        row(activity.verseList, 3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookMarkNow).performClick();
        idle();
        SQLiteDatabase db = new BookmarksDbHelper(ctx).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT book_name, chapter_number, verse_position FROM bookmarks", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Ruth", cursor.getString(0));
        assertEquals(1, cursor.getInt(1));
        assertEquals(4, cursor.getInt(2));
        assertEquals(1, cursor.getCount());
        cursor.close();
        // No bookmarks_njb.db file exists afterwards, so the bookmark went only to this reader's
        // database.
        assertTrue(!ctx.getDatabasePath("bookmarks_njb.db").exists());

        // The bookmark adds a single button to buttonContainer, and that button opens the
        // bookmarks list.
        LinearLayout container = activity.findViewById(R.id.buttonContainer);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(BookmarksActivity.class.getName(), started(activity));
    }

    @Test
    public void menuOpensTheNoteEditorAndTheStorePage() throws Exception {
        VerseActivity activity = openVerses(1);
        // clickMenuItem sends the item straight to the activity's options handler, with no visible
        // menu needed.
        shadowOf(activity).clickMenuItem(R.id.makeNote);
        assertEquals(EditNoteActivity.class.getName(), started(activity));

        // Rate opens an ACTION_VIEW link that ends with the store's details?id= query for this
        // package.
        shadowOf(activity).clickMenuItem(R.id.rateApplication);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + ctx.getPackageName()));
    }

    @Test
    public void markAsReadCompletesTheChapterOnceAndTheButtonShowsIt() throws Exception {
        VerseActivity activity = openVerses(1);
        row(activity.verseList, 0);
        Button mark = activity.findViewById(R.id.markAsCompletedButton);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("Mark As Read", mark.getText().toString());
        assertTrue(mark.isEnabled());

        // The first mark stores Ruth 1 as completed on the executor, where isChapterCompleted then
        // gives 1, and opens the progress screen.
        mark.performClick();
        drain(activity.executor);
        assertEquals(1, new ChapterProgressDbHelper(ctx).isChapterCompleted("Ruth", 1));
        assertEquals(GoodNewsProgress.class.getName(), started(activity));

        // A second mark on the same chapter shows the already-completed toast instead.
        mark.performClick();
        drain(activity.executor);
        assertEquals("Chapter already completed.", ShadowToast.getTextOfLatestToast());

        // Each chapter the screen loads, on opening and after next or previous, shows its own state.
        VerseActivity reopened = openVerses(1);
        // A completed chapter shows the completed label on a disabled button; chapter 2 was never
        // marked, so next re-enables the button and previous disables it again.
        assertEquals("Chapter Completed", reopened.markAsCompletedButton.getText().toString());
        assertFalse(reopened.markAsCompletedButton.isEnabled());
        reopened.nextChapterButton.performClick();
        drain(reopened.executor);
        assertEquals("Mark As Read", reopened.markAsCompletedButton.getText().toString());
        assertTrue(reopened.markAsCompletedButton.isEnabled());
        reopened.prevChapterButton.performClick();
        drain(reopened.executor);
        assertEquals("Chapter Completed", reopened.markAsCompletedButton.getText().toString());
    }

    @Test
    public void bookmarksListOpensTheVerseAndDeletesAllAfterConfirm() throws Exception {
        // With no bookmarks stored, the empty-state view bookMarkCheck is visible.
        BookmarksActivity empty = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.bookMarkCheck).getVisibility());

        // One bookmark on Obadiah (chapter_id 5, one chapter) at verse 6, inserted through the
        // helper before the list screen below is built.
        ContentValues values = new ContentValues();
        values.put("book_name", "Obadiah");
        values.put("chapter_id", 5);
        values.put("verse_position", 6);
        values.put("verse_text", "placeholder");
        values.put("chapter_number", 1);
        values.put("time_stamp", "01-01-2026, 9:00 AM");
        values.put("total_chapters", 1);
        new BookmarksDbHelper(ctx).getWritableDatabase().insert("bookmarks", null, values);

        BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.bookmarksRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The tap's intent is used to build the verse screen, so the hand-off between the two
        // screens is checked end to end.
        row(list, 0).performClick();
        Intent verse = shadowOf(activity).getNextStartedActivity();
        VerseActivity opened = Robolectric.buildActivity(VerseActivity.class, verse).setup().get();
        drain(opened.executor);
        idle();
        assertEquals("Obadiah Chapter 1", opened.getTitle().toString());
        // The list is scrolled to the bookmarked verse, the chapter's last (row 5).
        assertEquals(5, ((LinearLayoutManager) opened.verseList.getLayoutManager()).findLastVisibleItemPosition());

        // Delete asks first: the negative button only toasts that deletion was cancelled, while
        // the positive one empties the table and starts the book grid.
        activity.findViewById(R.id.action_button).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Deletion cancelled", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.action_button).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Cursor cursor = new BookmarksDbHelper(ctx).getReadableDatabase().rawQuery("SELECT * FROM bookmarks", null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        assertEquals(BookActivity.class.getName(), started(activity));
    }

    @Test
    public void progressListsPercentPerBookAndOpensThePie() throws Exception {
        // Completion is written straight into the chapters table: chapter 1 of Ruth, and every
        // chapter of Obadiah.
        SQLiteDatabase db = new ChapterProgressDbHelper(ctx).getWritableDatabase();
        db.execSQL("UPDATE chapters SET isCompleted = 1 WHERE bookName = 'Ruth' AND chapterNumber = 1");
        db.execSQL("UPDATE chapters SET isCompleted = 1 WHERE bookName = 'Obadiah'");
        db.close();

        GoodNewsProgress activity = Robolectric.buildActivity(GoodNewsProgress.class).setup().get();
        // Progress is computed on the executor; drain waits for it before the list is read.
        drain(activity.executor);
        ListView list = activity.findViewById(R.id.chapter_list_view);
        // Rows are found by book name rather than by index, since the list holds all 73 books.
        int ruth = -1, obadiah = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Ruth".equals(((BookProgressItem) list.getAdapter().getItem(i)).bookName)) ruth = i;
            if ("Obadiah".equals(((BookProgressItem) list.getAdapter().getItem(i)).bookName)) obadiah = i;
        }
        assertEquals(73, list.getAdapter().getCount());
        // 1 of Ruth's 4 chapters gives 25 percent.
        assertEquals(25, ((BookProgressItem) list.getAdapter().getItem(ruth)).percentCompleted);

        // A row recycled from a completed book shows an unfinished one as a new row would.
        View row = list.getAdapter().getView(ruth, list.getAdapter().getView(obadiah, null, list), list);
        View fresh = list.getAdapter().getView(ruth, null, list);
        assertEquals(((TextView) fresh.findViewById(R.id.tvBookCompletion)).getTypeface(),
                ((TextView) row.findViewById(R.id.tvBookCompletion)).getTypeface());
        assertEquals(((TextView) fresh.findViewById(R.id.percentCompleted)).getCurrentTextColor(),
                ((TextView) row.findViewById(R.id.percentCompleted)).getCurrentTextColor());

        // The item click starts ChartActivity with the book name under chapterName, and the chart
        // turns that into 25% for Ruth.
        list.performItemClick(list.getAdapter().getView(ruth, null, list), ruth, ruth);
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals("Ruth", chart.getStringExtra("chapterName"));
        ChartActivity pie = Robolectric.buildActivity(ChartActivity.class, chart).setup().get();
        assertEquals("Completion: 25%", ((TextView) pie.findViewById(R.id.completionPercentTextView)).getText().toString());
        assertEquals(25f, pie.pieChart.completedPercentage, 0f);
    }
}
