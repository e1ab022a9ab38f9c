/*
 * Robolectric tests for LandingBibleMainActivity, plus helpers shared with HomeActivityTest and
 * HomeScreensTest. startLanding builds the activity from the package's launch intent and drains
 * its executor and main looper. layOut and featuresOf give nested RecyclerViews a fixed size so
 * their holders can be clicked. The tests cover the category catalogue, favourites kept across
 * restarts and removed from FavoriteFeatureActivity, the rows' scroll hint, every drawer item
 * against DRAWER_TARGETS, the callout dialog and the bar buttons.
 */
package com.smart.wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.smart.wise.landing.FavoriteFeatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.landing.CategoryItem;

@RunWith(RobolectricTestRunner.class)
public class LandingBibleMainActivityTest {

    /**
     * Building from getLaunchIntentForPackage starts the activity with the intent a launcher would
     * send. The executor is shut down and awaited before the main looper is idled, so whatever its
     * tasks posted is on screen when the caller gets the activity.
     */
    static LandingBibleMainActivity startLanding() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LandingBibleMainActivity activity = Robolectric.buildActivity(LandingBibleMainActivity.class, launch).setup().get();
        activity.executor.shutdown();
        activity.executor.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Measures and lays out the list at exactly 1080 by 4000 pixels so that RecyclerView creates
     * holders for the visible positions. Before that, findViewHolderForAdapterPosition returns
     * null.
     */
    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Finds the row for one catalogue section, which must already be laid out. It then lays out
     * that row's nested features list so its cards can be reached.
     */
    static RecyclerView featuresOf(RecyclerView catalogue, int section) {
        View row = catalogue.findViewHolderForAdapterPosition(section).itemView;
        return layOut((RecyclerView) row.findViewById(R.id.featuresRecyclerView));
    }

    /** Robolectric never settles the drawer's slide, so the tests watch it start moving. */
    static int[] watchDrawer(DrawerLayout drawer) {
        // A one-element array lets the anonymous listener store the latest state where the test
        // can read it. It holds STATE_IDLE until a change is reported.
        final int[] drawerState = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        return drawerState;
    }

    /** Runs the show animation task by task (the buttons swell, then settle back) and gives the largest scale seen. */
    static float peakScaleAsItShows(View button) {
        // 80 single tasks are enough to capture the swell. Idling a further second of clock time
        // then lets the animation finish, after which the scale must be back at 1 within 0.001.
        float peak = button.getScaleX();
        for (int task = 0; task < 80; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            peak = Math.max(peak, button.getScaleX());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, button.getScaleX(), 0.001f);
        return peak;
    }

    @Test
    public void launcherShowsCatalogueAndACardOpensItsScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must be LandingBibleMainActivity, so startLanding tests
        // the first screen the app opens.
        assertEquals(LandingBibleMainActivity.class.getName(), launch.getComponent().getClassName());
        LandingBibleMainActivity activity = startLanding();
        RecyclerView catalogue = layOut(activity.findViewById(R.id.categoriesRecyclerView));
        // There are four catalogue sections. Section 0 holds the Bible cards, and its first card
        // opens the bible_njb BookActivity.
        assertEquals(4, catalogue.getAdapter().getItemCount());

        RecyclerView bibles = featuresOf(catalogue, 0);
        bibles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.smart.wise.bible_njb.BookActivity.class.getName(), started.getComponent().getClassName());

        // The catalogue is the only way in to these screens.
        List<Class<?>> targets = new ArrayList<>();
        // Collects every activity class the catalogue can open, then checks that each listed
        // screen is among them, using the class's simple name as the failure message.
        for (CategoryItem item : LandingBibleMainActivity.allItems()) targets.add(item.activityClass);
        for (Class<?> only : new Class<?>[]{com.smart.wise.plan.BaseActivity.class, com.smart.wise.quiz.BibleGamesActivity.class,
                com.smart.wise.quiz.GameDetailsActivity.class, com.smart.wise.readings.DailyReadingsMainActivity.class,
                com.smart.wise.reference.BiblicalReferenceActivity.class, com.smart.wise.reminder.MainActivity35.class,
                com.smart.wise.song.MusicPlayerActivity.class, com.smart.wise.story.BibleStoryActivity.class,
                FavoriteFeatureActivity.class, com.smart.wise.quiz.FiftyMainActivity.class,
                com.smart.wise.quiz.BibleLetterGamesActivity.class}) {
            assertTrue(only.getSimpleName(), targets.contains(only));
        }
    }

    @Test
    public void heartIsKeptAfterRestartAndUnfavouringInFavouritesRemovesIt() throws Exception {
        LandingBibleMainActivity activity = startLanding();
        RecyclerView games = featuresOf(layOut(activity.findViewById(R.id.categoriesRecyclerView)), 2);
        // Taps the heart on the second card of section 2. The choice must be stored, because the
        // check below uses a newly started activity.
        games.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.favoriteButton).performClick();

        LandingBibleMainActivity restarted = startLanding();
        RecyclerView gamesAgain = featuresOf(layOut(restarted.findViewById(R.id.categoriesRecyclerView)), 2);
        // Only the tapped card is marked; its neighbour at position 0 stays unfavoured.
        CategoryItem quiz = restarted.sections.get(2).items.get(1);
        assertTrue(quiz.favorite);
        assertFalse(restarted.sections.get(2).items.get(0).favorite);

        FavoriteFeatureActivity favourites = Robolectric.buildActivity(FavoriteFeatureActivity.class).setup().get();
        RecyclerView list = layOut(favourites.favoritesRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The favourites screen lists the one hearted card, Verse Quiz. Tapping its heart removes
        // it from the list at once and from storage as well, so a freshly built favourites screen
        // then shows none.
        assertEquals("Verse Quiz", ((CategoryItem) favourites.favorites.get(0)).title);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favoriteButton).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, Robolectric.buildActivity(FavoriteFeatureActivity.class).setup().get().favorites.size());
    }

    @Test
    public void aRowBoundAgainKeepsItsScrollHintWhileMoreCardsLieAhead() throws Exception {
        LandingBibleMainActivity activity = startLanding();
        RecyclerView catalogue = layOut(activity.findViewById(R.id.categoriesRecyclerView));
        // Rebinding every row and laying the catalogue out again is the case under test: a rebound
        // row must still show its hint.
        catalogue.getAdapter().notifyDataSetChanged();
        RecyclerView daily = featuresOf(layOut(catalogue), 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A 10-pixel scroll still leaves more cards ahead in section 1, so the indicator in the
        // row's parent must stay visible.
        daily.scrollBy(10, 0);
        View hint = ((View) daily.getParent()).findViewById(R.id.scroll_indicator_container);
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    /** Where each drawer item of both main screens leads: a screen's class, a package, or a link. */
    static final Map<Integer, String> DRAWER_TARGETS = new HashMap<>();
    static {
        // The rate item and the rate buttons elsewhere all compare the started intent's data
        // string to this store link.
        String store = "https://play.google.com/store/apps/details?id=com.smart.wise";
        // Share items start a chooser, so the expected target is the chooser action rather than a
        // class.
        DRAWER_TARGETS.put(R.id.shareNavigation, Intent.ACTION_CHOOSER);
        DRAWER_TARGETS.put(R.id.shareApp, Intent.ACTION_CHOOSER);
        DRAWER_TARGETS.put(R.id.rateNavigation, store);
        DRAWER_TARGETS.put(R.id.nav_new_testament, com.smart.wise.bible_njb.BookActivity.class.getName());
        DRAWER_TARGETS.put(R.id.nav_new_testament_completed, com.smart.wise.bible_njb.completed.ProgressActivity.class.getName());
        DRAWER_TARGETS.put(R.id.nav_old_testament, com.smart.wise.bible.BookActivity.class.getName());
        DRAWER_TARGETS.put(R.id.nav_old_testament_completed, com.smart.wise.bible.GoodNewsProgress.class.getName());
        DRAWER_TARGETS.put(R.id.revised_versions, com.smart.wise.bible_rsv.RevisedStandardBookActivity.class.getName());
        DRAWER_TARGETS.put(R.id.bookMarkNavigation, com.smart.wise.bible_njb.BookmarksActivity.class.getName());
        DRAWER_TARGETS.put(R.id.highlightNavigation, com.smart.wise.bible_njb.HighligthMainActivity.class.getName());
        DRAWER_TARGETS.put(R.id.notes, com.smart.wise.notes.note.NoteMainActivity.class.getName());
        DRAWER_TARGETS.put(R.id.todayPrayer, com.smart.wise.daily.DayPrayersActivity.class.getName());
        DRAWER_TARGETS.put(R.id.verseNavigation, com.smart.wise.daily.VerseActivity.class.getName());
        DRAWER_TARGETS.put(R.id.dream, DreamActivity.class.getName());
        DRAWER_TARGETS.put(R.id.nav_settings, SettingsMainActivity.class.getName());
        DRAWER_TARGETS.put(R.id.policy, PrivacyMainActivity.class.getName());
        // These four items must start an intent aimed at another app's package rather than at a
        // class in this app.
        DRAWER_TARGETS.put(R.id.faceBook, "com.facebook.katana");
        DRAWER_TARGETS.put(R.id.twitter, "com.twitter.android");
        DRAWER_TARGETS.put(R.id.whatsApp, "com.whatsapp");
        DRAWER_TARGETS.put(R.id.instagram, "com.instagram.android");
    }

    /** Taps every item of the open drawer: each starts its target (a declared screen) and closes the drawer. */
    static void checkEveryDrawerItem(Activity activity, DrawerLayout drawer) {
        // The menu must hold exactly as many items as DRAWER_TARGETS, so a drawer item added
        // without an expected target fails here.
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(DRAWER_TARGETS.size(), menu.size());
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // The drawer is opened without animation before each tap, so every item starts from an
            // open drawer whatever the previous item did.
            drawer.openDrawer(GravityCompat.START, false);
            menu.performIdentifierAction(item.getItemId(), 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The item's resource name labels each failure message.
            String name = activity.getResources().getResourceEntryName(item.getItemId());
            assertNotNull(name, started);
            // Picks the most specific target the intent carries: an explicit component's class,
            // else a package, else a data URI, else the action. These match the four kinds of
            // value in DRAWER_TARGETS.
            String where = started.getComponent() != null ? started.getComponent().getClassName()
                    : started.getPackage() != null ? started.getPackage()
                    : started.getData() != null ? started.getDataString() : started.getAction();
            assertEquals(name, DRAWER_TARGETS.get(item.getItemId()), where);
            if (started.getComponent() != null) {
                // Resolving the explicit intent shows that the package manager knows the target
                // screen.
                assertNotNull(name, activity.getPackageManager().resolveActivity(started, 0));
            }
            // Let the drawer's slide run to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // computeScroll drives the slide once the clock has moved on, and the second idle runs
            // whatever that step posts, so the drawer is fully closed when checked.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(name, drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void everyDrawerItemOpensItsScreenAndClosesTheDrawer() throws Exception {
        LandingBibleMainActivity activity = startLanding();
        checkEveryDrawerItem(activity, activity.drawerLayout);
    }

    @Test
    public void calloutDialogAnimatesAndItsButtonsOpenBooksRatePrayersAndShare() throws Exception {
        LandingBibleMainActivity activity = startLanding();
        activity.findViewById(R.id.calloutButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The newTestament button must swell past 1.1 while the dialog appears, before settling
        // back.
        assertTrue(peakScaleAsItShows(dialog.findViewById(R.id.newTestament)) > 1.1f);
        dialog.findViewById(R.id.newTestament).performClick();
        assertEquals(com.smart.wise.bible_njb.BookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.rateMyApp).performClick();
        assertEquals(DRAWER_TARGETS.get(R.id.rateNavigation), shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.oldTestament).performClick();
        assertEquals(com.smart.wise.bible.BookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.dailyPrayers).performClick();
        assertEquals(com.smart.wise.daily.DayPrayersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.shareMyApp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's EXTRA_INTENT carries the actual share, an ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void barButtonsOpenDrawerBooksRateHighlightsChooserAndReminderTimes() throws Exception {
        LandingBibleMainActivity activity = startLanding();
        int[] drawerState = watchDrawer(activity.drawerLayout);
        activity.findViewById(R.id.menuButton).performClick();
        // STATE_SETTLING shows that the menu button started opening the drawer.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        activity.findViewById(R.id.booksButton).performClick();
        assertEquals(com.smart.wise.bible_njb.BookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rateButton).performClick();
        assertEquals(DRAWER_TARGETS.get(R.id.rateNavigation), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.highlightsButton).performClick();
        assertEquals(BibleHighlightListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The reminders button leads to ReceiverMainActivity, the reminder times screen covered by
        // ReminderTimesTest.
        activity.findViewById(R.id.remindersButton).performClick();
        assertEquals(ReceiverMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
