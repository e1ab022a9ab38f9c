/*
 * Checks the Bible story list and its detail screen together with the interstitial ad, which here
 * shows nothing and is dismissed on a later main-looper turn. Tapping a story must show the ad,
 * open DetailActivity with that story's text and then load a fresh ad. On the detail screen, back
 * is taken by the ad once before it closes the screen.
 */
package com.smart.wise.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.wise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BibleStoryActivityTest {

    @Test
    public void tappingAStoryShowsTheAdAndOpensTheStory() {
        // The screen was left and came back before the tap; its ad still reports its showing.
        BibleStoryActivity activity = Robolectric.buildActivity(BibleStoryActivity.class).setup().pause().resume().get();
        // The ad load is posted to the main looper, so interstitialAd stays null until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd loaded = activity.interstitialAd;
        assertNotNull(loaded);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(10, list.getAdapter().getCount());

        // Row 2 of the ten stories is "David and Goliath", which the detail checks below depend
        // on.
        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());

        // DetailActivity is built from the intent that was actually started, so its extras decide
        // which title, text and reference are shown.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        assertEquals("David and Goliath", ((TextView) detail.findViewById(R.id.detailTitle)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.detailContent)).getText().toString().startsWith("The Israelites"));
        assertEquals("Reference: 1 Samuel 17:40-50", ((TextView) detail.findViewById(R.id.detailVerse)).getText().toString());
        // The shown ad is spent; a new one is loaded after it is dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.interstitialAd);
        assertNotSame(loaded, activity.interstitialAd);
    }

    @Test
    public void backShowsTheLoadedAdOnceThenCloses() {
        // Only the title extra is given; the detail screen is built from this intent, so it runs
        // without any other extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("story_title", "Noah's Ark");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The detail screen loads its own ad; idling delivers it before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(detail.interstitialAd);

        // The first press shows the ad instead of finishing; with that ad spent, the second press
        // closes the screen.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }
}
