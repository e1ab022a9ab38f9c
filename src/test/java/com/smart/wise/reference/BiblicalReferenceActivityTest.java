/*
 * Robolectric tests for the theme list in BiblicalReferenceActivity and the verse screen
 * BiblicalActivityDetail it opens. The static BiblicalActivityDetail.lastAdShownTime is shared by
 * all detail screens and limits their interstitials to one every thirty seconds. Each ad test
 * therefore resets it to 0 first, so a time left by an earlier test cannot hold back the ad.
 */
package com.smart.wise.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.wise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ui.themes.ThemeItem;

@RunWith(RobolectricTestRunner.class)
public class BiblicalReferenceActivityTest {

    /**
     * Finds the row whose ThemeItem title equals theme exactly, clicks a freshly built view for it
     * and returns the intent that click started; an unknown title fails with AssertionError.
     */
    private static Intent open(BiblicalReferenceActivity activity, String theme) {
        ListView list = activity.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ThemeItem) adapter.getItem(i)).title.equals(theme)) {
                adapter.getView(i, null, list).performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no theme " + theme);
    }

    @Test
    public void tappingAThemeOpensItsVersesWithItsAd() {
        BiblicalActivityDetail.lastAdShownTime = 0;
        BiblicalReferenceActivity activity = Robolectric.buildActivity(BiblicalReferenceActivity.class).setup().get();
        // The list holds 96 themes, with titles in capitals.
        assertEquals(96, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        Intent next = open(activity, "FAITH");
        assertEquals(BiblicalActivityDetail.class.getName(), next.getComponent().getClassName());

        // The captured intent is fed to the detail screen, so it carries the same title and
        // content extras the list sent.
        BiblicalActivityDetail detail = Robolectric.buildActivity(BiblicalActivityDetail.class, next).setup().get();
        assertEquals("FAITH", ((TextView) detail.findViewById(R.id.title_text_view)).getText().toString());
        // FAITH's verses begin with Romans 4:3.
        assertTrue(((TextView) detail.findViewById(R.id.content_text_view)).getText().toString().startsWith("Romans 4:3"));
        shadowOf(Looper.getMainLooper()).idle();
        // The first loaded ad is shown at once; the next one is kept for 30 s.
        assertTrue(detail.lastAdShownTime > 0);
        assertNotNull(detail.interstitialAd);
    }

    @Test
    public void detailScreensShowNoAdOnceLeftAndAtMostOneEveryThirtySeconds() {
        BiblicalActivityDetail.lastAdShownTime = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiblicalActivityDetail.class)
                .putExtra("title", "FAITH").putExtra("content", "Romans 4:3");
        // Left before its ad arrives: the ad is neither kept nor shown.
        ActivityController<BiblicalActivityDetail> left = Robolectric.buildActivity(BiblicalActivityDetail.class, intent).create().start().resume();
        // Destroying before the main looper is idled means the ad callback arrives only after the
        // screen is gone.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(left.get().interstitialAd);
        // lastAdShownTime still 0 shows that no screen has shown an ad yet.
        assertEquals(0, BiblicalActivityDetail.lastAdShownTime);

        // A screen that stays open shows its loaded ad and records the time.
        Robolectric.buildActivity(BiblicalActivityDetail.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        long shown = BiblicalActivityDetail.lastAdShownTime;
        assertTrue(shown > 0);
        // Another detail screen opened within 30 s keeps its ad unshown.
        BiblicalActivityDetail next = Robolectric.buildActivity(BiblicalActivityDetail.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(next.interstitialAd);
        // The second screen holds its ad, but the recorded time is unchanged, so that ad was not
        // shown.
        assertEquals(shown, BiblicalActivityDetail.lastAdShownTime);
    }

    @Test
    public void themesCarryTheirOwnVerses() {
        BiblicalReferenceActivity activity = Robolectric.buildActivity(BiblicalReferenceActivity.class).setup().get();
        assertTrue(open(activity, "COMFORT").getStringExtra("content").contains("II Corinthians 1:3-5"));
        assertTrue(open(activity, "CONFIDENCE").getStringExtra("content").contains("Hebrews 10:35"));
        assertTrue(open(activity, "CROWNS").getStringExtra("content").contains("II Timothy 4:8"));
        // DANGER is checked only for the chapter and verse "91:1-2", whatever book label precedes
        // them.
        assertTrue(open(activity, "DANGER").getStringExtra("content").contains("91:1-2"));
    }
}
