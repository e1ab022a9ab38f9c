package com.smart.wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.landing.CategoryItem;

@RunWith(RobolectricTestRunner.class)
public class LandingBibleMainActivityTest {

    static LandingBibleMainActivity startLanding() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LandingBibleMainActivity activity = Robolectric.buildActivity(LandingBibleMainActivity.class, launch).setup().get();
        activity.executor.shutdown();
        activity.executor.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static RecyclerView featuresOf(RecyclerView catalogue, int section) {
        View row = catalogue.findViewHolderForAdapterPosition(section).itemView;
        return layOut((RecyclerView) row.findViewById(R.id.featuresRecyclerView));
    }

    /** Robolectric never settles the drawer's slide, so the tests watch it start moving. */
    static int[] watchDrawer(DrawerLayout drawer) {
        final int[] drawerState = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        return drawerState;
    }

    @Test
    public void launcherShowsCatalogueAndACardOpensItsScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LandingBibleMainActivity.class.getName(), launch.getComponent().getClassName());
        LandingBibleMainActivity activity = startLanding();
        RecyclerView catalogue = layOut(activity.findViewById(R.id.categoriesRecyclerView));
        assertEquals(4, catalogue.getAdapter().getItemCount());

        RecyclerView bibles = featuresOf(catalogue, 0);
        bibles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.smart.wise.bible_njb.BookActivity.class.getName(), started.getComponent().getClassName());

        // The catalogue is the only way in to these screens.
        List<Class<?>> targets = new ArrayList<>();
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
        games.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.favoriteButton).performClick();

        LandingBibleMainActivity restarted = startLanding();
        RecyclerView gamesAgain = featuresOf(layOut(restarted.findViewById(R.id.categoriesRecyclerView)), 2);
        CategoryItem quiz = restarted.sections.get(2).items.get(1);
        assertTrue(quiz.favorite);
        assertFalse(restarted.sections.get(2).items.get(0).favorite);

        FavoriteFeatureActivity favourites = Robolectric.buildActivity(FavoriteFeatureActivity.class).setup().get();
        RecyclerView list = layOut(favourites.favoritesRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Verse Quiz", ((CategoryItem) favourites.favorites.get(0)).title);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favoriteButton).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, Robolectric.buildActivity(FavoriteFeatureActivity.class).setup().get().favorites.size());
    }

    @Test
    public void drawerItemOpensItsScreenAndClosesTheDrawer() throws Exception {
        LandingBibleMainActivity activity = startLanding();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        int[] drawerState = watchDrawer(activity.drawerLayout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);

        nav.getMenu().performIdentifierAction(R.id.whatsApp, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
    }

    @Test
    public void calloutDialogButtonsOpenBooksPrayersAndShare() throws Exception {
        LandingBibleMainActivity activity = startLanding();
        activity.findViewById(R.id.calloutButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.newTestament).performClick();
        assertEquals(com.smart.wise.bible_njb.BookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.dailyPrayers).performClick();
        assertEquals(com.smart.wise.daily.DayPrayersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.shareMyApp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void barButtonsOpenHighlightsChooserAndReminderTimes() throws Exception {
        LandingBibleMainActivity activity = startLanding();
        int[] drawerState = watchDrawer(activity.drawerLayout);
        activity.findViewById(R.id.menuButton).performClick();
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        activity.findViewById(R.id.highlightsButton).performClick();
        assertEquals(BibleHighlightListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.remindersButton).performClick();
        assertEquals(ReceiverMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
