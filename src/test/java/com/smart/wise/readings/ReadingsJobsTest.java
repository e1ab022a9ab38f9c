/*
 * Robolectric tests for the daily readings screens. DailyReadingsMainActivity chooses a day;
 * ReadingMainActivity lists, speaks and resizes that day's readings and shows an interstitial on
 * back. DetailReadingActivity handles favourites and day paging, and ReflectionActivity,
 * FavoritesActivity and SundayReadingsActivity are covered too. Readings are addressed by a day
 * number in an int extra, mostly 347. AsyncTasks are forced to run inline before each test, and
 * RecyclerViews are measured and laid out by hand so their children exist to click. State reaches
 * later screens through ReadingDatabase and shared preferences.
 */
package com.smart.wise.readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reading.ui.Reading;
import app.reading.ui.ReadingDatabase;
import app.reading.ui.Reflection;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.wise.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingsJobsTest {
    /**
     * The application context is shared by every intent, preference file and database opened here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // With Runnable::run as the executor, each AsyncTask's background work runs on the calling
        // thread at once; results posted back to the main thread may still need idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out; an exact 1000 by
     * 2000 pixel area gives it room for several rows, so getChildAt finds them.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    /**
     * The expected reading number is the day of the year, except that day 366 of a leap year maps
     * to 0, which callers treat as "skip the check". For example, 31 December in a leap year gives
     * 366 and therefore 0.
     */
    private static int expectedDay(Calendar day) {
        int n = day.get(Calendar.DAY_OF_YEAR);
        return n <= 365 ? n : 0;
    }

    @Test
    public void missalOpensTodayThenTheDayAndSundayPicked() {
        DailyReadingsMainActivity activity = Robolectric.buildActivity(DailyReadingsMainActivity.class).setup().get();
        // One simulated second runs work posted with a delay up to that point, after which today's
        // readings are expected to have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent today = shadowOf(activity).getNextStartedActivity();
        if (expectedDay(Calendar.getInstance()) > 0) {
            assertEquals(ReadingMainActivity.class.getName(), today.getComponent().getClassName());
            assertEquals(expectedDay(Calendar.getInstance()), today.getIntExtra("reading", 0));
        }

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Menu choices are passed straight to onOptionsItemSelected through RoboMenuItem, so no
        // menu has to be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_next_day));
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (expectedDay(tomorrow) > 0) {
            assertEquals(expectedDay(tomorrow), next.getIntExtra("reading", 0));
            // selectedDate is zero-padded day-month-year, e.g. 5 March 2026 becomes "05-03-2026".
            // Calendar months are zero-based, hence the + 1.
            assertEquals(String.format("%02d-%02d-%04d", tomorrow.get(Calendar.DATE),
                    tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.YEAR)), next.getStringExtra("selectedDate"));
        }

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_sunday));
        Intent sunday = shadowOf(activity).getNextStartedActivity();
        // The upcoming Sunday may fall in next year.
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.DAY_OF_YEAR, sunday.getIntExtra("reading", 1));
        Calendar pickedNextYear = (Calendar) picked.clone();
        pickedNextYear.add(Calendar.YEAR, 1);
        // Setting DAY_OF_YEAR after adding a year maps the same number onto next year's calendar;
        // the check passes if either year puts that day on a Sunday.
        pickedNextYear.set(Calendar.DAY_OF_YEAR, sunday.getIntExtra("reading", 1));
        assertTrue(picked.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                || pickedNextYear.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);

        // The season view opens the Sunday readings list.
        activity.findViewById(R.id.season).performClick();
        assertEquals(SundayReadingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dayReadingsListTheDayAndBackWaitsForTheAd() {
        // The title must echo selectedDate verbatim, and day 347 is expected to be a Sunday, whose
        // row shows the second-reading card.
        Intent intent = new Intent(context, ReadingMainActivity.class)
                .putExtra("reading", 347).putExtra("selectedDate", "13-12-2026");
        ReadingMainActivity activity = Robolectric.buildActivity(ReadingMainActivity.class, intent).setup().get();
        idle();
        assertEquals("13-12-2026", activity.getTitle().toString());
        assertEquals(1, activity.listView.getAdapter().getCount());
        View row = activity.adapter.getView(0, null, activity.listView);
        assertTrue(((TextView) row.findViewById(R.id.day)).getText().toString().contains("Sunday"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.secondReadingTextCard).getVisibility());

        // After one press of the plus item the stored font size is 20, in "fontSizePrefs" under
        // "fontSize"; 0.01 is the float tolerance.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.plus));
        assertEquals(20f, context.getSharedPreferences("fontSizePrefs", 0).getFloat("fontSize", 0), 0.01);

        assertNotNull(activity.interstitialAd);
        // With an ad held, back does not finish at once; finishing happens only once queued
        // main-looper work has run.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readEverythingFollowsTheMassOrder() {
        Intent intent = new Intent(context, ReadingMainActivity.class).putExtra("reading", 347);
        ReadingMainActivity activity = Robolectric.buildActivity(ReadingMainActivity.class, intent).setup().get();
        idle();
        View row = activity.adapter.getView(0, null, activity.listView);
        // The readers button opens a choice dialog, and clicking item 3 is expected to read every
        // part. The checks compare where each part starts in the last spoken text.
        row.findViewById(R.id.readers).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        String spoken = shadowOf(activity.adapter.tts).getLastSpokenText();
        Reading day = activity.readings.get(0);
        // Rising indexOf positions require the psalm, then the second reading, then the alleluia,
        // in Mass order.
        assertTrue(spoken.indexOf(day.responsorialPsalm) < spoken.indexOf(day.secondReading));
        assertTrue(spoken.indexOf(day.secondReading) < spoken.indexOf(day.alleluia));
    }

    @Test
    public void failedAdLoadIsRetriedAfterAMinute() {
        InterstitialAd.failNextLoad = true;
        Intent intent = new Intent(context, ReadingMainActivity.class).putExtra("reading", 346);
        ReadingMainActivity activity = Robolectric.buildActivity(ReadingMainActivity.class, intent).setup().get();
        idle();
        // The failed load leaves no ad, and isAdLoading false shows no load is still in flight.
        assertNull(activity.interstitialAd);
        assertFalse(activity.isAdLoading);
        // Sixty simulated seconds bring the retry, whose load succeeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void detailShowsReflectionsStepsDaysAndTogglesFavourite() {
        Intent intent = new Intent(context, DetailReadingActivity.class).putExtra("reading_id", 347);
        org.robolectric.android.controller.ActivityController<DetailReadingActivity> screen =
                Robolectric.buildActivity(DetailReadingActivity.class, intent).setup();
        DetailReadingActivity activity = screen.get();
        TextView reflections = activity.findViewById(R.id.reflections_content);
        assertEquals(View.VISIBLE, reflections.getVisibility());
        // Content is expected to mention its own day number, which lets the paging checks tell
        // days apart.
        assertTrue(reflections.getText().toString().contains("day 347"));

        activity.findViewById(R.id.detail_next_button).performClick();
        // Next and previous move currentDay by one and reload the shown text.
        assertEquals(348, activity.currentDay);
        assertTrue(activity.gospelContent.getText().toString().contains("day 348"));
        activity.findViewById(R.id.detail_previous_button).performClick();
        assertEquals(347, activity.currentDay);

        activity.favoriteButton.performClick();
        // The favourite click writes the current day's id into the favorites table.
        Cursor cursor = activity.dbHelper.openDatabase().rawQuery("SELECT id FROM favorites", null);
        assertTrue(cursor.moveToFirst());
        assertEquals(347, cursor.getInt(0));
        cursor.close();
        activity.findViewById(R.id.detail_next_button).performClick();
        // The favourite toggle follows the shown day: day 348 is unchecked, and returning to 347
        // checks it again.
        assertFalse(activity.favoriteButton.isChecked());
        activity.findViewById(R.id.detail_previous_button).performClick();
        assertTrue(activity.favoriteButton.isChecked());

        activity.findViewById(R.id.button_add_reflection).performClick();
        Intent reflect = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReflectionActivity.class.getName(), reflect.getComponent().getClassName());
        // The current day goes out as EXTRA_READING_ID; the default -1 would reveal a missing
        // extra.
        assertEquals(347, reflect.getIntExtra("EXTRA_READING_ID", -1));

        // Queries share one connection, and leaving the screen closes it.
        android.database.sqlite.SQLiteDatabase connection = activity.dbHelper.openDatabase();
        // A query runs after the connection is taken, and destroying the screen must close that
        // same object.
        activity.dbHelper.getReadingByDay(1);
        screen.destroy();
        assertFalse(connection.isOpen());
    }

    @Test
    public void reflectionsSaveEditAndDeleteEachOnItsOwnButton() {
        Intent intent = new Intent(context, ReflectionActivity.class).putExtra("EXTRA_READING_ID", 346);
        ReflectionActivity activity = Robolectric.buildActivity(ReflectionActivity.class, intent).setup().get();
        assertTrue(activity.gospelTextInput.getText().toString().contains("day 346"));
        activity.reflectionInput.setText("My own thought");
        // Saving runs through the inline AsyncTask; idling delivers the result to the list.
        activity.findViewById(R.id.button_save_reflection).performClick();
        idle();
        assertEquals(1, activity.reflections.size());
        Reflection saved = (Reflection) activity.reflections.get(0);
        // endsWith allows the stored text to carry something before the typed words.
        assertTrue(saved.text.endsWith("My own thought"));
        // The colour is kept to prove editing leaves it unchanged.
        String colour = saved.color;

        RecyclerView list = activity.recyclerView;
        layOut(list);
        View row = list.getChildAt(0);
        TextView text = row.findViewById(R.id.reflection_text);
        text.performClick();
        // Tapping the text expands it to unlimited lines, reported as Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        row.findViewById(R.id.btn_update_reflection).performClick();
        // Opening the editor does not add or remove rows; the count stays at one.
        assertEquals(1, activity.database.getReflections(346).size());
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit.isShowing());
        ((androidx.appcompat.app.AlertDialog) edit).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the edit keeps the reflection's stored colour.
        assertEquals(colour, activity.database.getReflectionById(saved.id).color);

        // Laying out again makes the current row available before the delete click.
        layOut(list);
        list.getChildAt(0).findViewById(R.id.btn_delete_reflection).performClick();
        assertTrue(activity.database.getReflections(346).isEmpty());
    }

    @Test
    public void favouritesListAndRemove() {
        ReadingDatabase db = new ReadingDatabase(context);
        // The favourite row is written straight into the database before the screen opens; INSERT
        // OR IGNORE leaves an existing row for id 100 as it is.
        db.openDatabase().execSQL("INSERT OR IGNORE INTO favorites (id) VALUES (?)", new Object[]{100});
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertEquals(1, activity.favoriteReadings.size());
        RecyclerView list = activity.recyclerView;
        layOut(list);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // Tapping a row opens the detail screen with that reading's id.
        assertEquals(100, detail.getIntExtra("reading_id", 0));
        list.getChildAt(0).findViewById(R.id.btn_remove_from_favorites).performClick();
        // The remove button empties the screen's own list at once.
        assertTrue(activity.favoriteReadings.isEmpty());
    }

    @Test
    public void sundayListScrollsToTheAskedReadingAndPromptsThisWeek() {
        Intent intent = new Intent(context, SundayReadingsActivity.class).putExtra("extra_scroll_reading_id", 347);
        SundayReadingsActivity activity = Robolectric.buildActivity(SundayReadingsActivity.class, intent).setup().get();
        idle();
        List<Reading> sundays = activity.adapter.readings;
        // Every row is a Sunday, with more than 50 rows for the year.
        assertTrue(sundays.size() > 50);
        for (Reading r : sundays) {
            assertTrue(r.day.contains("Sunday"));
        }
        layOut(activity.recyclerView);
        androidx.recyclerview.widget.LinearLayoutManager lm =
                (androidx.recyclerview.widget.LinearLayoutManager) activity.recyclerView.getLayoutManager();
        int asked = activity.adapter.findPositionById(347);
        // A positive position for 347 and a first visible item past 0 show the list scrolled; the
        // next check places the asked row inside the visible range.
        assertTrue(asked > 0 && lm.findFirstVisibleItemPosition() > 0);
        assertTrue(lm.findFirstVisibleItemPosition() <= asked && asked <= lm.findLastVisibleItemPosition());
        // The latest dialog is the prompt the screen raises on opening, and it must still be
        // showing.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
    }
}
