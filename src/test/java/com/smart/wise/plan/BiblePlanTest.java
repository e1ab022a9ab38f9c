/*
 * Robolectric tests that drive the Bible plan screens by clicking real views. Each topic button on
 * BaseActivity must start BiblePlanListActivity with the matching "topic" extra. In that list,
 * opening a day shows its PlanDetailFragment. Its complete button writes progress and a completed
 * flag into the "BiblePlanPrefs" preferences and closes the fragment. The openDay helper is called
 * twice in one test, so the same day is checked before and after completion and the stored values
 * must survive between the two openings.
 */
package com.smart.wise.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.smart.wise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BiblePlanTest {

    @Test
    public void eachTopicButtonOpensItsPlan() {
        // setup() runs the activity through create, start and resume, so its buttons exist before
        // any click.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // buttons and topics are parallel arrays: index i pairs a button id with the topic its
        // click must put in the intent, so a new topic needs an entry at the same position in
        // both.
        int[] buttons = {R.id.faithButton, R.id.loveButton, R.id.prayerButton, R.id.pardonButton,
                R.id.fearButton, R.id.familyButton, R.id.warfareButton, R.id.holinessButton};
        String[] topics = {"faith", "love", "prayer", "pardon", "fear", "family", "warfare", "holiness"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the recorded intent as it returns it, so each pass
            // sees only what its own click started; a click that starts nothing gives null and the
            // next line fails with a NullPointerException rather than an assertion message.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(BiblePlanListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(topics[i], next.getStringExtra("topic"));
        }
    }

    /**
     * Clicks the row at a zero-based position, runs the pending fragment work and returns the
     * fragment tagged "PlanDetailFragment", or null if the click added none.
     */
    private BiblePlanListActivity.PlanDetailFragment openDay(BiblePlanListActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        // The row comes from getView with a null convertView and is not attached to the list, so
        // only the row's own click listener can react, not ListView item-click handling.
        list.getAdapter().getView(position, null, list).performClick();
        // Fragment transactions are committed asynchronously on the main looper; idling runs them
        // so findFragmentByTag can see the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (BiblePlanListActivity.PlanDetailFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PlanDetailFragment");
    }

    @Test
    public void completingADayMarksItDoneInTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiblePlanListActivity.class)
                .putExtra("topic", "love");
        BiblePlanListActivity activity = Robolectric.buildActivity(BiblePlanListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // The love plan shows seven days, one row each.
        assertEquals(7, list.getAdapter().getCount());

        // Position 2 is the third row, labelled "Day 3", and its preference keys end in _3:
        // positions start at zero and day numbers at one.
        BiblePlanListActivity.PlanDetailFragment day = openDay(activity, 2);
        assertEquals("Day 3", day.dayTextView.getText().toString());
        assertEquals(activity.lovePlans[2].text, day.textTextView.getText().toString());
        assertEquals(activity.lovePlans[2].prayer, day.prayerTextView.getText().toString());
        day.completeButton.performClick();
        // Idling lets the removal of the detail fragment, queued by the click, take effect before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // Keys join the topic and the one-based day, so position 2 of the love plan uses
        // "progress_love_3" and "completed_love_3".
        SharedPreferences prefs = activity.getSharedPreferences("BiblePlanPrefs", Context.MODE_PRIVATE);
        // A completed day stores progress 100, the same value the progress bar shows when the day
        // is reopened.
        assertEquals(100, prefs.getInt("progress_love_3", 0));
        assertTrue(prefs.getBoolean("completed_love_3", false));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlanDetailFragment"));
        // A row built after completion must show its completed label without the activity being
        // restarted.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.completedTextView).getVisibility());

        // A finished day reopens as completed.
        day = openDay(activity, 2);
        // Reopened after completion, the button reads "Completed" and is disabled, so the day
        // cannot be completed a second time.
        assertEquals("Completed", day.completeButton.getText().toString());
        assertFalse(day.completeButton.isEnabled());
        assertEquals(100, day.progressBar.getProgress());
    }
}
