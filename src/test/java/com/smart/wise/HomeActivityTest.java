/*
 * Robolectric tests for HomeActivity: its grid cards, drawer navigation, the interstitial ad
 * lifecycle, the menu button and the callout dialog. Each test starts the activity through
 * startHome, so the activity's background work has finished before any assertion. The helpers and
 * the table of expected drawer targets come from LandingBibleMainActivityTest, so both main
 * screens are held to the same drawer behaviour.
 */
package com.smart.wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Shutting the executor down stops new tasks, and awaitTermination waits up to five seconds
     * for the queued ones. The following idle then runs the UI callbacks those tasks posted.
     */
    private HomeActivity startHome() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.executor.shutdown();
        activity.executor.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void resetAds() {
        // failNextLoad is static, so it is reset after every test to stop a forced ad failure
        // leaking into the next one.
        InterstitialAd.failNextLoad = false;
    }

    @Test
    public void gridCardOpensItsScreen() throws Exception {
        HomeActivity activity = startHome();
        GridView grid = activity.findViewById(R.id.homeGridView);
        assertEquals(HomeActivity.buildItems().size(), grid.getAdapter().getCount());
        // getView builds a fresh card for position 2 without the grid being laid out. Clicking
        // that card's rec view must start RevisedStandardBookActivity.
        View card = grid.getAdapter().getView(2, null, grid);
        card.findViewById(R.id.rec).performClick();
        assertEquals(com.smart.wise.bible_rsv.RevisedStandardBookActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsNavigateAndShowTheLoadedInterstitial() throws Exception {
        HomeActivity activity = startHome();
        InterstitialAd ad = activity.interstitialAd;
        assertNotNull(ad);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.bookMarkNavigation, 0);
        assertEquals(com.smart.wise.bible_njb.BookmarksActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The shown ad is spent and the next one is loaded.
        assertNull(activity.interstitialAd);
        // Idling the main looper delivers the reload, which must be a new ad object rather than
        // the one just shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.interstitialAd);
        assertTrue(ad != activity.interstitialAd);

        LandingBibleMainActivityTest.checkEveryDrawerItem(activity, activity.drawerLayout);
    }

    @Test
    public void failedAdLeavesNoAdAndDrawerStillNavigates() throws Exception {
        // The flag is set before the activity starts, so the very first load fails.
        InterstitialAd.failNextLoad = true;
        HomeActivity activity = startHome();
        assertNull(activity.interstitialAd);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensDrawerAndCalloutDialogAnimatesAndOpensItsTargets() throws Exception {
        HomeActivity activity = startHome();
        int[] drawerState = LandingBibleMainActivityTest.watchDrawer(activity.drawerLayout);
        activity.findViewById(R.id.menuButton).performClick();
        // The menu button must start opening the drawer; its state is read from the listener that
        // watchDrawer installed.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        activity.findViewById(R.id.calloutButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A peak above 1.1 shows that the dailyPrayers button swelled while the dialog appeared;
        // peakScaleAsItShows also checks that it settles back to 1.
        assertTrue(LandingBibleMainActivityTest.peakScaleAsItShows(dialog.findViewById(R.id.dailyPrayers)) > 1.1f);
        dialog.findViewById(R.id.newTestament).performClick();
        assertEquals(com.smart.wise.bible_njb.BookActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.oldTestament).performClick();
        assertEquals(com.smart.wise.bible.BookActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.rateMyApp).performClick();
        // Rate opens the store link that the drawer's rate item uses, compared through the
        // intent's data string.
        assertEquals(LandingBibleMainActivityTest.DRAWER_TARGETS.get(R.id.rateNavigation),
                shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.dailyPrayers).performClick();
        assertEquals(com.smart.wise.daily.DayPrayersActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.shareMyApp).performClick();
        // Share wraps its intent in a chooser, so only the chooser action is checked here.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
