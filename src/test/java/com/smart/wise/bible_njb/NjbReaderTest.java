/*
 * Exercises the NJB reader's screens under Robolectric: the book grid and its drawer links, the
 * chapter grid with its details sheet and back-press ad, and the verse screen's navigation,
 * colours, actions and highlights. It also covers mark-as-read, the progress list, bookmarks, the
 * highlights list and search. Background work is awaited in one of two ways. One shuts an executor
 * down and waits for it to end, which leaves it unusable; the other waits on an empty submitted
 * task, which leaves it running. In both cases the main looper is run afterwards. The verse screen
 * is opened with three sets of extra keys: lower-case singular from chapters, lower-case plural
 * from bookmarks, and upper-case from highlights and search. Data is written beforehand or read
 * back through the same helper classes the screens use.
 */
package com.smart.wise.bible_njb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;
import com.smart.wise.bible_njb.completed.ProgressActivity;
import com.smart.wise.bible_rsv.completed.RevisedStandardChartActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.bible.progress.BookProgressItem;
import app.bible.ui2.BookmarkDbHelper;

@RunWith(RobolectricTestRunner.class)
public class NjbReaderTest {

    /**
     * Runs every task already queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * shutdown lets queued tasks finish but accepts no new ones, so this is used only when the
     * executor is not needed again; anything still running after 10 seconds fails the test.
     */
    private static void drain(ExecutorService executor) throws InterruptedException {
        executor.shutdown();
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        idle();
    }

    /**
     * Lays the list out at 1080x1920 so view holders exist; a position outside that layout gives a
     * null holder and this throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Chapter-screen extras for Genesis, book id 6630; total_verse is passed as a String.
     */
    private static Intent chapterIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class);
        intent.putExtra("book_id", 6630);
        intent.putExtra("book_name", "Genesis");
        intent.putExtra("total_verse", "18");
        intent.putExtra("short_title", "Gn");
        return intent;
    }

    /**
     * Genesis chapter 1 of 50, with singular extra keys; the tests read verses right after setup()
     * without waiting on any executor.
     */
    private static VerseActivity genesisOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerseActivity.class);
        intent.putExtra("chapter_id", 6630);
        intent.putExtra("book_name", "Genesis");
        intent.putExtra("total_chapters", 50);
        intent.putExtra("position", 1);
        return Robolectric.buildActivity(VerseActivity.class, intent).setup().get();
    }

    @Test
    public void bookGridFiltersAndOpensTheChapters() {
        BookActivity activity = Robolectric.buildActivity(BookActivity.class).setup().get();
        RecyclerView books = activity.findViewById(R.id.bookRecyclerView);
        // All 73 books are listed; the filter ignores case, so "gen" keeps Genesis alone.
        assertEquals(73, books.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.bibleBookNames)).setText("gen");
        assertEquals(1, books.getAdapter().getItemCount());
        row(books, 0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6630, next.getIntExtra("book_id", -1));
        assertEquals("Genesis", next.getStringExtra("book_name"));

        // Drawer items are fired through the menu directly: share wraps text ending in this
        // package's store id in a chooser, notes opens the note list, and reviewAndRate opens the
        // store details page.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_share_app, 0);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_notes, 0);
        assertEquals(com.smart.wise.notes.note.NoteMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.reviewAndRate).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("details?id=" + activity.getPackageName()));
    }

    @Test
    public void chapterTapOpensVersesAndBackShowsAnAdAtMostOnceIn30Seconds() {
        ActivityController<ChapterActivity> controller = Robolectric.buildActivity(ChapterActivity.class, chapterIntent()).setup();
        ChapterActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.chapterRecyclerView);
        // Genesis has 50 chapters; row 2 opens 1-based chapter 3, with the book id carried over as
        // chapter_id.
        assertEquals(50, grid.getAdapter().getItemCount());

        row(grid, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6630, next.getIntExtra("chapter_id", -1));
        assertEquals(3, next.getIntExtra("position", -1));

        // The chapters button in the details sheet shows the count with its padding spaces, and
        // tapping it closes the sheet.
        activity.findViewById(R.id.buttonBookDetails).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Total Chapters:  50  ", ((android.widget.Button) sheet.findViewById(R.id.btnChapters)).getText().toString());
        sheet.findViewById(R.id.btnChapters).performClick();
        assertFalse(sheet.isShowing());

        // Moves the main looper's clock 31 seconds forward, past the 30-second window the test
        // name gives, and lets the ad finish loading.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        assertNotNull(activity.interstitialAd);
        // The first back press shows the ad and does not finish the screen; the second, inside the
        // 30-second window that follows, finishes it.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verseScreenMovesBetweenChaptersAndSavesTheBackground() {
        VerseActivity activity = genesisOne();
        // Chapter 1 has six verses, drawn in #333333 on the default background.
        assertEquals(6, activity.verses.size());
        assertEquals(android.graphics.Color.parseColor("#333333"),
                ((android.widget.TextView) row(activity.verseRecyclerView, 0).findViewById(R.id.verseText)).getCurrentTextColor());
        // On chapter 1, previous changes nothing: versePosition stays 1.
        activity.findViewById(R.id.prevChapterButton).performClick();
        assertEquals(1, activity.versePosition);

        // Next moves to chapter 2 synchronously; the title and verses are refreshed with no
        // executor wait.
        activity.findViewById(R.id.nextChapterButton).performClick();
        assertEquals(2, activity.versePosition);
        assertEquals("Genesis Chapter 2", activity.getTitle().toString());
        assertEquals(6, activity.verses.size());

        // Swatch 0 saves "#242424" under backgroundColor and dismisses the picker.
        activity.findViewById(R.id.colorPicker).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((GridLayout) picker.findViewById(R.id.colorPickerGrid)).getChildAt(0).performClick();
        assertEquals("#242424", activity.getSharedPreferences("Setting", Context.MODE_PRIVATE).getString("backgroundColor", null));
        assertFalse(picker.isShowing());

        // The highlighted item opens the highlights list, and makeNote opens the note editor.
        shadowOf(activity).clickMenuItem(R.id.highlighted);
        assertEquals(HighligthMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.makeNote);
        assertEquals(com.smart.wise.notes.note.EditNoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verseScreenOpensAtTheVerseAskedForAndClosesWithoutOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerseActivity.class);
        // Plural keys carry chapter 1 under verse_positions and verse 6 under positions; the list
        // is scrolled so that row 5, the last verse, is visible.
        intent.putExtra("chapter_ids", 6630);
        intent.putExtra("book_names", "Genesis");
        intent.putExtra("total_chapters", 50);
        intent.putExtra("verse_positions", 1);
        intent.putExtra("positions", 6);
        VerseActivity activity = Robolectric.buildActivity(VerseActivity.class, intent).setup().get();
        assertEquals(5, ((androidx.recyclerview.widget.LinearLayoutManager) activity.verseRecyclerView.getLayoutManager())
                .findLastVisibleItemPosition());

        // With no extras at all, the screen toasts the error and finishes during setup().
        VerseActivity empty = Robolectric.buildActivity(VerseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerseActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("Error: Unable to retrieve data.", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a button of the dialog shown last, as a user can: only where it lies wholly inside the dialog's window. */
    private static void tapShown(int id) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View button = dialog.findViewById(id);
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when no part of the button is on screen.
        assertTrue(button.getGlobalVisibleRect(shown));
        // The visible size must equal the full size, so a button clipped by the dialog's window
        // fails the test.
        assertEquals(button.getWidth() + "x" + button.getHeight(), shown.width() + "x" + shown.height());
        button.performClick();
        idle();
    }

    @Test
    public void verseTapCopiesSharesBookmarksAndHighlightsTheVerse() throws InterruptedException {
        VerseActivity activity = genesisOne();
        // Each action closes its dialog, so the verse is tapped again before the next action; for
        // row 2, the copied text ends with "Genesis 1:3".
        row(activity.verseRecyclerView, 2).performClick();
        tapShown(R.id.btnCopy);
        assertTrue(((android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString().endsWith("Genesis 1:3"));
        row(activity.verseRecyclerView, 2).performClick();
        tapShown(R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        row(activity.verseRecyclerView, 2).performClick();
        // The bookmark adds one button to buttonContainer and stores chapter id 6630, 1-based
        // verse 3 and chapter number 1.
        tapShown(R.id.bookMarkNow);
        assertEquals(1, ((android.widget.LinearLayout) activity.findViewById(R.id.buttonContainer)).getChildCount());

        SQLiteDatabase bookmarks = new BookmarkDbHelper(activity).getReadableDatabase();
        Cursor saved = bookmarks.rawQuery("SELECT chapter_id, verse_position, chapter_number FROM bookmarks", null);
        assertTrue(saved.moveToFirst());
        assertEquals(6630, saved.getInt(0));
        assertEquals(3, saved.getInt(1));
        assertEquals(1, saved.getInt(2));
        saved.close();

        // Highlight opens a second colour grid, where swatch 1 is "#FFD700"; the write runs on
        // singleExecutor, which is drained before the verse model, the row background and the
        // texts row are checked.
        row(activity.verseRecyclerView, 0).performClick();
        tapShown(R.id.btnHighlight);
        ((GridLayout) ShadowDialog.getLatestDialog().findViewById(R.id.colorPickerGrid)).getChildAt(1).performClick();
        drain(activity.singleExecutor);
        assertEquals("#FFD700", activity.verses.get(0).highlightColor);
        assertEquals(android.graphics.Color.parseColor("#FFD700"),
                ((android.graphics.drawable.ColorDrawable) row(activity.verseRecyclerView, 0).getBackground()).getColor());
        // Verse 1's row in texts holds the colour in both its highlight and bookmark columns.
        Cursor row = activity.verseRepository.getReadableDatabase()
                .rawQuery("SELECT highlight, bookmark FROM texts WHERE chapter_id = 6630 AND chapter_num = 1 AND position = 1", null);
        assertTrue(row.moveToFirst());
        assertEquals("#FFD700", row.getString(0));
        assertEquals("#FFD700", row.getString(1));
        row.close();
    }

    @Test
    public void markAsReadStoresTheChapterAndCompletionOpensProgress() throws Exception {
        VerseActivity activity = genesisOne();
        row(activity.verseRecyclerView, 0);
        assertEquals(View.VISIBLE, activity.markAsCompletedButton.getVisibility());
        activity.markAsCompletedButton.performClick();
        // workerExecutor is waited on with an empty task rather than drained, because the second
        // mark below still needs it running.
        activity.workerExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        idle();
        // Only chapter 1 is completed; chapter 2 still reads 0.
        assertEquals(1, activity.dbHelper.getCompletionStatus("Genesis", 1));
        assertEquals(0, activity.dbHelper.getCompletionStatus("Genesis", 2));
        assertEquals(ProgressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A repeat mark shows the already-completed toast; the executor is shut down afterwards
        // since it is not used again.
        activity.markAsCompletedButton.performClick();
        drain(activity.workerExecutor);
        assertEquals("Chapter already completed.", ShadowToast.getTextOfLatestToast());

        // completionButton opens the progress screen directly.
        activity.findViewById(R.id.completionButton).performClick();
        assertEquals(ProgressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void progressListsEachBookPercentageAndOpensItsChart() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase progress = new bibleprogress.BibleDatabaseHelper(context).getWritableDatabase();
        ContentValues done = new ContentValues();
        done.put("isCompleted", 1);
        // Marks Genesis chapters 1 to 5 done before the screen reads the table.
        progress.update("chapters", done, "bookName = ? AND chapterNumber <= ?", new String[]{"Genesis", "5"});
        progress.close();

        ProgressActivity activity = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        drain(activity.executor);
        ListView list = activity.findViewById(R.id.chapter_list_view);
        assertEquals(73, list.getAdapter().getCount());
        BookProgressItem genesis = (BookProgressItem) list.getAdapter().getItem(0);
        assertEquals("Genesis", genesis.bookName);
        // 5 of Genesis's 50 chapters gives 10 percent; the next book in the list has none.
        assertEquals(10, genesis.percentCompleted);
        assertEquals(0, ((BookProgressItem) list.getAdapter().getItem(1)).percentCompleted);

        // A null view is enough here: the click handler works from the position alone and opens
        // the chart screen with the book name.
        list.performItemClick(null, 0, 0);
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(RevisedStandardChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("Genesis", chart.getStringExtra("chapterName"));
    }

    @Test
    public void bookmarksOpenTheVerseAndDeleteAllAfterConfirming() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new BookmarkDbHelper(context).getWritableDatabase();
        // Two John bookmarks in chapter 1 (chapter_id 6679, 21 chapters), at verses 1 and 2.
        for (int verse = 1; verse <= 2; verse++) {
            ContentValues values = new ContentValues();
            values.put("book_name", "John");
            values.put("chapter_id", 6679);
            values.put("verse_position", verse);
            values.put("verse_text", "<p>Placeholder</p>");
            values.put("chapter_number", 1);
            values.put("time_stamp", "01-01-2025, 9:00 AM");
            values.put("total_chapters", 21);
            db.insert("bookmarks", null, values);
        }
        db.close();

        BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        assertEquals(2, activity.bookmarksRecyclerView.getAdapter().getItemCount());
        // Row 1 is verse 2; the intent uses the plural keys, with the chapter number under
        // verse_positions and the verse under positions.
        row(activity.bookmarksRecyclerView, 1).performClick();
        Intent verse = shadowOf(activity).getNextStartedActivity();
        assertEquals(6679, verse.getIntExtra("chapter_ids", -1));
        assertEquals(1, verse.getIntExtra("verse_positions", -1));
        assertEquals(2, verse.getIntExtra("positions", -1));

        // Confirming the deletion empties the bookmarks table and starts the book grid.
        activity.findViewById(R.id.action_button).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Cursor left = new BookmarkDbHelper(context).getReadableDatabase().rawQuery("SELECT * FROM bookmarks", null);
        assertEquals(0, left.getCount());
        left.close();
        assertEquals(BookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void highlightsShowTheirCardsAndOpenTheVerse() {
        // The screen stays open and lists two cards, each with a visible parent view.
        HighligthMainActivity activity = Robolectric.buildActivity(HighligthMainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        ListView list = activity.findViewById(R.id.historyRecycle);
        assertEquals(2, list.getAdapter().getCount());
        View card = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, card.findViewById(R.id.parent).getVisibility());

        // Card 1 opens John chapter 1 (chapter_id 6679) using upper-case extra keys.
        list.performItemClick(card, 1, 1);
        Intent verse = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerseActivity.class.getName(), verse.getComponent().getClassName());
        assertEquals(6679, verse.getIntExtra("CHAPTER_IDS", -1));
        assertEquals("John", verse.getStringExtra("CHAPTER_NAMES"));
        assertEquals(1, verse.getIntExtra("VERSE_POSITIONS", -1));

        // Clear asks through an AppCompat dialog; confirming leaves no texts row with a bookmark
        // value and starts the book grid.
        shadowOf(activity).clickMenuItem(R.id.clear);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Cursor left = activity.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM texts WHERE bookmark IS NOT NULL", null);
        assertEquals(0, left.getCount());
        left.close();
        assertEquals(BookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsVersesAndOpensTheHitInItsBook() throws InterruptedException {
        BookActivity books = Robolectric.buildActivity(BookActivity.class).setup().get();
        // Search is reached from the book grid's menu, and the intent it starts builds
        // SearchActivity.
        shadowOf(books).clickMenuItem(R.id.search);
        Intent search = shadowOf(books).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // Typing runs the query on the executor; after drain, six verses match "mountain".
        activity.searchInput.setText("mountain");
        drain(activity.executor);
        assertEquals(6, activity.results.size());
        assertEquals("Total Results: 6", activity.totalText.getText().toString());
        View hit = activity.resultsList.getAdapter().getView(0, null, activity.resultsList);
        android.text.Spanned marked = (android.text.Spanned) ((android.widget.TextView) hit.findViewById(R.id.titleTextView)).getText();
        // The first result's title carries a span lying exactly over the matched word.
        Object mark = marked.getSpans(0, marked.length(), Object.class)[0];
        assertEquals("mountain", marked.subSequence(marked.getSpanStart(mark), marked.getSpanEnd(mark)).toString());

        // The sixth result is John chapter 1, verse 4, sent with the keys CHAPTER_ID, CHAPTER_NAME
        // and POSITION; the verse screen built from it knows John's 21 chapters.
        activity.resultsList.performItemClick(null, 5, 5);
        Intent verse = shadowOf(activity).getNextStartedActivity();
        assertEquals(6679, verse.getIntExtra("CHAPTER_ID", -1));
        assertEquals("John", verse.getStringExtra("CHAPTER_NAME"));
        assertEquals(4, verse.getIntExtra("POSITION", -1));
        VerseActivity opened = Robolectric.buildActivity(VerseActivity.class, verse).setup().get();
        assertEquals(21, opened.totalChapters);
        assertEquals(6, opened.verses.size());
    }
}
