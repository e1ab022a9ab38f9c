/*
 * Robolectric tests for the screens around the reader: the book list and its filter, the chapter
 * grid that shows an interstitial ad before opening verses, search, the highlight list and reading
 * progress with its chart. Each test builds its activity directly, runs the main looper with
 * idle() so posted work is done, then clicks rows or menu items and checks the next started intent
 * and its extras. Search and progress work on an executor field, so those tests wait on an empty
 * task submitted to it before idling. Test data is written through the app's own database helpers
 * or with a direct SQL update.
 */
package com.smart.wise.bible_rsv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.wise.R;
import com.smart.wise.bible_rsv.completed.RevisedStandardChartActivity;
import com.smart.wise.bible_rsv.completed.RevisedStandardProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.bible.progress.BookProgressItem;
import app.bible.progress.RevisedStandardProgressDbHelper;
import app.bible.ui3.BibleDatabaseHelper;
import app.bible.ui3.HighlightAdapter;
import app.bible.ui3.VerseItem;

import java.util.ArrayList;
import java.util.Arrays;

/** Book list, chapter grid with its interstitial, search, highlight list and progress. */
@RunWith(RobolectricTestRunner.class)
public class RevisedStandardScreensTest {

    /**
     * Runs everything queued on the main looper, which Robolectric's paused looper holds until
     * asked.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookTapOpensItsChaptersAndTheMenuOpensSearch() {
        RevisedStandardBookActivity books = Robolectric.buildActivity(RevisedStandardBookActivity.class).setup().get();
        // The full list has 84 entries, and typing "psalm" into the search field narrows it to 2.
        assertEquals(84, books.bookAdapter.getItemCount());
        ((EditText) books.findViewById(R.id.search)).setText("psalm");
        assertEquals(2, books.bookAdapter.getItemCount());
        // The filtered rows must be laid out before findViewHolderForAdapterPosition can return
        // one.
        idle();
        RecyclerView list = books.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chapters = shadowOf(books).getNextStartedActivity();
        assertEquals(RevisedStandardChapterActivity.class.getName(), chapters.getComponent().getClassName());
        // The first match passes book_id 230 to the chapter screen.
        assertEquals(230, chapters.getIntExtra("book_id", -1));
        // A missing book shows its fallback label.
        books.filteredBooks.add(null);
        books.bookAdapter.notifyDataSetChanged();
        idle();
        assertEquals("Unknown Book", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bookTextView)).getText().toString());

        books.onOptionsItemSelected(new RoboMenuItem(R.id.rsv_search));
        assertEquals(RevisedStandardSearchActivity.class.getName(), shadowOf(books).getNextStartedActivity().getComponent().getClassName());

        // The drawer's policy item is triggered through the menu, and it starts
        // PrivacyMainActivity.
        books.navigationView.getMenu().performIdentifierAction(R.id.policy, 0);
        assertEquals(com.smart.wise.PrivacyMainActivity.class.getName(), shadowOf(books).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chapterTapShowsTheLoadedAdThenOpensTheVerses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevisedStandardChapterActivity.class);
        intent.putExtra("book_id", 10);
        intent.putExtra("book_name", "Genesis");
        // total_verse is passed as a String, "16", not an int.
        intent.putExtra("total_verse", "16");
        intent.putExtra("short_title", "Gene");
        RevisedStandardChapterActivity activity = Robolectric.buildActivity(RevisedStandardChapterActivity.class, intent).setup().get();
        // idle() runs the ad-load callbacks, so interstitialAd is set before the tap.
        idle();
        assertEquals(50, activity.chapterAdapter.getItemCount());
        assertTrue(activity.interstitialAd != null);
        // Tapping the second chapter starts nothing at once, because the loaded ad is shown first.
        // The verses screen starts only after the looper runs, with chapter_id 10 and position 2
        // (index plus one).
        activity.chapterRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        idle();
        Intent verses = shadowOf(activity).getNextStartedActivity();
        assertEquals(RevisedStandardVerseActivity.class.getName(), verses.getComponent().getClassName());
        assertEquals(10, verses.getIntExtra("chapter_id", -1));
        assertEquals(2, verses.getIntExtra("position", -1));
    }

    @Test
    public void chapterTapWithoutAnAdOpensTheVersesAtOnce() {
        // With the next ad load set to fail, interstitialAd stays null. The tap on the first
        // chapter then opens position 1 at once, with no idle call.
        InterstitialAd.failNextLoad = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevisedStandardChapterActivity.class);
        intent.putExtra("book_id", 500);
        intent.putExtra("book_name", "John");
        RevisedStandardChapterActivity activity = Robolectric.buildActivity(RevisedStandardChapterActivity.class, intent).setup().get();
        idle();
        assertEquals(null, activity.interstitialAd);
        activity.chapterRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void searchFindsVersesAndOpensThemInTheirOwnBook() throws Exception {
        RevisedStandardSearchActivity search = Robolectric.buildActivity(RevisedStandardSearchActivity.class).setup().get();
        // Setting the text starts a search on the executor. The empty task waits for it, and
        // idle() then delivers the results to the list and the total label.
        search.searchEditText.setText("John 1:");
        search.executor.submit(() -> { }).get();
        idle();
        assertEquals(6, search.results.size());
        assertEquals("Total Results: 6", search.totalResults.getText().toString());
        ListView list = search.resultsList;
        // The first of the six results opens with CHAPTER_ID 500 and CHAPTER_NAME "John", which
        // are different extra keys from those the chapter grid sends.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(500, open.getIntExtra("CHAPTER_ID", -1));
        assertEquals("John", open.getStringExtra("CHAPTER_NAME"));
        // The reader built from that intent reports 21 chapters and the six verses of the chapter
        // it opens.
        RevisedStandardVerseActivity reader = Robolectric.buildActivity(RevisedStandardVerseActivity.class, open).setup().get();
        assertEquals(21, reader.totalChapters);
        assertEquals(6, reader.verses.size());
    }

    @Test
    public void highlightListOpensTheVerseAndClearsAfterConfirming() {
        BibleDatabaseHelper helper = new BibleDatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("highlight", "#FFD700");
        values.put("bookmark", "a marked verse");
        values.put("book_name", "Matthew");
        values.put("position_id", 4);
        values.put("chapter_number_id", "5");
        // Marks Matthew 5:4 (chapter_id 470, chapter_num 5, position 4) as highlighted in gold and
        // fills the fields the highlight list shows. The database is closed before the activity
        // reads it.
        db.update("texts", values, "chapter_id = 470 AND chapter_num = 5 AND position = 4", null);
        db.close();

        RevisedStandardHighlightMainActivity highlights = Robolectric.buildActivity(RevisedStandardHighlightMainActivity.class).setup().get();
        assertEquals(1, highlights.historyList.getAdapter().getCount());
        // A row without a colour hands no emptied view on to a highlighted row.
        HighlightAdapter rows = new HighlightAdapter(new ArrayList<>(Arrays.asList(new VerseItem(), (VerseItem) highlights.highlightAdapter.getItem(0))), highlights);
        assertEquals(View.VISIBLE, rows.getView(1, rows.getView(0, null, highlights.historyList), highlights.historyList).getVisibility());
        // The intent carries CHAPTER_IDS 470, VERSE_POSITIONS 5 for the chapter and POSITIONS 4
        // for the verse.
        highlights.historyList.performItemClick(null, 0, 0);
        Intent open = shadowOf(highlights).getNextStartedActivity();
        assertEquals(470, open.getIntExtra("CHAPTER_IDS", -1));
        assertEquals(5, open.getIntExtra("VERSE_POSITIONS", -1));
        assertEquals(4, open.getIntExtra("POSITIONS", -1));

        highlights.onOptionsItemSelected(new RoboMenuItem(R.id.clear));
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming clears every highlight and then starts the book list, so no highlighted
        // chapters are left to list.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new BibleDatabaseHelper(highlights).getHighlightedChapters().isEmpty());
        assertEquals(RevisedStandardBookActivity.class.getName(), shadowOf(highlights).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void progressCountsPsalmsAndOpensTheChart() throws Exception {
        RevisedStandardProgressDbHelper navigator = new RevisedStandardProgressDbHelper(RuntimeEnvironment.getApplication());
        // Marks 75 of the 150 Psalms complete, which the progress screen should show as 50
        // percent.
        for (int chapter = 1; chapter <= 75; chapter++) {
            navigator.markChapterCompleted("Psalms", chapter, RuntimeEnvironment.getApplication());
        }
        RevisedStandardProgressActivity progress = Robolectric.buildActivity(RevisedStandardProgressActivity.class).setup().get();
        // The progress rows are built on the executor, so the test waits for it and then lets the
        // result post to the list.
        progress.executor.submit(() -> { }).get();
        idle();
        int psalms = -1;
        // Finds the Psalms row by name. If it were missing, psalms would stay -1 and getItem would
        // fail the test.
        for (int i = 0; i < progress.progressAdapter.getCount(); i++) {
            if ("Psalms".equals(((BookProgressItem) progress.progressAdapter.getItem(i)).bookName)) {
                psalms = i;
            }
        }
        assertEquals(50, ((BookProgressItem) progress.progressAdapter.getItem(psalms)).percentCompleted);
        progress.chapterListView.performItemClick(null, psalms, psalms);
        Intent chart = shadowOf(progress).getNextStartedActivity();
        assertEquals(RevisedStandardChartActivity.class.getName(), chart.getComponent().getClassName());
        // The chart built from the clicked row's intent shows the same 50% as text, and exactly
        // 50f in the chart view since the delta is 0.
        RevisedStandardChartActivity donut = Robolectric.buildActivity(RevisedStandardChartActivity.class, chart).setup().get();
        assertEquals("Completion: 50%", donut.completionPercentView.getText().toString());
        assertEquals(50f, donut.chartView.completedPercentage, 0f);
    }
}
