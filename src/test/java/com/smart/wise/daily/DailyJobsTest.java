/*
 * Robolectric tests for the daily screens: the daily prayers list with its exit ad and rate
 * prompt, the verse of the day, and the vigil prayer list with its detail page. Lists filled by an
 * executor are awaited with listOf, which polls the main looper until an adapter is set. The two
 * rate tests put a first launch time four days back into "app_prefs" so the prompt appears on
 * creation. They then press its positive button and check the store intent or the toast, and the
 * saved has_rated flag.
 */
package com.smart.wise.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.HomeActivity;
import com.smart.wise.R;
import com.smart.wise.topic.VigilMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import screens.Verse;

@RunWith(RobolectricTestRunner.class)
public class DailyJobsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen's executor to hand its list to the main thread. */
    private static ListView listOf(android.app.Activity activity) throws InterruptedException {
        // Tries up to 100 times, sleeping 20 ms so the executor thread can run and then idling the
        // looper to take its post. That is about two seconds at most. The list is returned either
        // way, so a missing adapter fails the caller at getAdapter().
        ListView list = activity.findViewById(R.id.list_prayers);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return list;
    }

    @Test
    public void dailyPrayersListAndBackAfterTheAd() throws InterruptedException {
        DayPrayersActivity activity = Robolectric.buildActivity(DayPrayersActivity.class).setup().get();
        ListView list = listOf(activity);
        assertEquals(7, list.getAdapter().getCount());
        assertNotNull(activity.interstitialAd);

        // The first back press shows the exit ad and does not finish. Finishing happens only once
        // the looper runs what was posted.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogComesAfterThreeDaysAndRatingStopsIt() {
        android.content.SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("app_prefs", 0);
        // Four days in milliseconds is 4 × 86,400,000 = 345,600,000, computed as a long and taken
        // from the current time.
        prefs.edit().putLong("first_launch_time", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).apply();
        DayPrayersActivity activity = Robolectric.buildActivity(DayPrayersActivity.class).setup().get();
        androidx.appcompat.app.AlertDialog dialog =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("has_rated", false));
    }

    @Test
    public void rateWithoutAStoreSaysSoAndStopsAsking() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.SharedPreferences prefs = app.getSharedPreferences("app_prefs", 0);
        prefs.edit().putLong("first_launch_time", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).apply();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves. The store intent therefore fails, and the screen must fall back to
        // its toast.
        shadowOf(app).checkActivities(true);
        DayPrayersActivity activity = Robolectric.buildActivity(DayPrayersActivity.class).setup().get();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.play_store_not_found), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // has_rated is still saved, so the prompt stops even though the store could not be opened.
        assertTrue(prefs.getBoolean("has_rated", false));
    }

    @Test
    public void dailyVerseShowsTodaysEntry() throws InterruptedException {
        VerseActivity activity = Robolectric.buildActivity(VerseActivity.class).setup().get();
        ListView list = listOf(activity);
        assertEquals(1, list.getAdapter().getCount());
        Verse verse = (Verse) list.getAdapter().getItem(0);
        // The one entry shown is today's, matched by day of the year as a string.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)), verse.day);
        assertFalse(verse.reference.isEmpty());
    }

    @Test
    public void vigilRowOpensItsPrayerAfterTheAdAndHomeGoesHome() {
        boolean onCatalogue = false;
        // Checks that the landing catalogue has an entry whose activity class is
        // VigilMainActivity.
        for (app.landing.CategoryItem item : com.smart.wise.LandingBibleMainActivity.allItems()) {
            onCatalogue |= item.activityClass == VigilMainActivity.class;
        }
        assertTrue(onCatalogue);
        VigilMainActivity activity = Robolectric.buildActivity(VigilMainActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.vigil_list);
        // Measuring and laying out at 1000 × 2000 makes the RecyclerView create child views, so
        // getChildAt returns rows to click.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(5, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        // Runs one main-thread task at a time, up to ten, until the ad steps posted by the tap
        // lead to a started activity.
        for (int i = 0; i < 10 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Intent prayer = shadowOf(activity).getNextStartedActivity();
        // The list and the detail page are the same activity class, told apart by the intent it is
        // started with.
        assertEquals(VigilMainActivity.class.getName(), prayer.getComponent().getClassName());
        // The ad is spent and the next has not loaded yet: another prayer opens at once.
        list.getChildAt(2).performClick();
        assertEquals(((TextView) list.getChildAt(2).findViewById(R.id.prayersTitle)).getText().toString(),
                shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        idle();

        // The detail is built from the captured intent and shows the title it carries. Its home
        // button starts HomeActivity and finishes the detail.
        VigilMainActivity detail = Robolectric.buildActivity(VigilMainActivity.class, prayer).setup().get();
        idle();
        assertEquals(prayer.getStringExtra("title"), ((TextView) detail.findViewById(R.id.vigil_title)).getText().toString());
        detail.findViewById(R.id.vigil_home).performClick();
        idle();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }
}
