/*
 * Builds the home screen: the drawer, a grid bound to the items list, and four header buttons. It
 * then fills the grid from a background task and preloads an interstitial ad. The grid's adapter
 * starts on the empty list; the executor builds the cards, and the main handler appends them and
 * then runs a follow-up task, both on the UI thread. showInterstitialAd uses a loaded ad once and
 * requests a replacement.
 */
package com.smart.wise;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import app.helpers.MainScreenActivity;
import app.landing.ItemInfo;
import app.landing.LandingPageAdapter;
import app.listeners.ActionClickListener;
import app.listeners2.ColorPickerClickListener;
import app.listeners2.HomeAdLoadCallback;
import app.listeners2.MultiActionClickListener;
import app.listeners2.NavigationItemListener;
import app.listeners2.NextChapterClickListener;
import app.tasks.RetryRunnable;

/** The home grid of the main sections under a drawer. */
public class HomeActivity extends MainScreenActivity {
    public BaseAdapter adapter;
    public InterstitialAd interstitialAd;
    /**
     * Changed only on the main thread; the background task hands its result over through
     * mainHandler.
     */
    public final List<ItemInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must be set before any menu button tap can open the drawer.
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        GridView grid = findViewById(R.id.homeGridView);
        // The adapter is bound while items is still empty; the cards arrive after the background
        // load.
        adapter = new LandingPageAdapter(this, items);
        grid.setAdapter(adapter);

        findViewById(R.id.menuButton).setOnClickListener(new MultiActionClickListener(this, 0));
        findViewById(R.id.calloutButton).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.highlightsButton).setOnClickListener(new ColorPickerClickListener(this, 0));
        findViewById(R.id.remindersButton).setOnClickListener(new NextChapterClickListener(this, 0));

        executor.execute(() -> {
            List<ItemInfo> loaded = buildItems();
            // Both posts go to the same main-thread queue, so the cards are added before
            // RetryRunnable runs.
            mainHandler.post(() -> items.addAll(loaded));
            mainHandler.post(new RetryRunnable(this, 2));
        });
        // The ad request runs alongside the card load and does not depend on it.
        loadInterstitialAd();
    }

    /** The cards of the home grid; each opens its activity. */
    public static List<ItemInfo> buildItems() {
        // Builds eight cards; the last one opens the catalogue screen.
        List<ItemInfo> list = new ArrayList<>();
        list.add(new ItemInfo("New Jerusalem Bible", "Read the books", R.drawable.icon1, com.smart.wise.bible_njb.BookActivity.class));
        list.add(new ItemInfo("Good News Bible", "Read the books", R.drawable.icon2, com.smart.wise.bible.BookActivity.class));
        list.add(new ItemInfo("Revised Standard Version", "Read the books", R.drawable.icon3, com.smart.wise.bible_rsv.RevisedStandardBookActivity.class));
        list.add(new ItemInfo("Daily Readings", "Readings for each day", R.drawable.icon4, com.smart.wise.readings.DailyReadingsMainActivity.class));
        list.add(new ItemInfo("Daily Prayers", "A prayer for today", R.drawable.icon5, com.smart.wise.daily.DayPrayersActivity.class));
        list.add(new ItemInfo("Notes", "Your notes", R.drawable.icon6, com.smart.wise.notes.note.NoteMainActivity.class));
        list.add(new ItemInfo("Bible Games", "Play and learn", R.drawable.information, com.smart.wise.quiz.BibleGamesActivity.class));
        list.add(new ItemInfo("Catalogue", "All features", R.drawable.share_app, LandingBibleMainActivity.class));
        return list;
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // HomeAdLoadCallback receives the load result for this activity.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest, new HomeAdLoadCallback(this));
    }

    /** Shows the loaded ad once, then loads the next one. */
    public void showInterstitialAd() {
        // With no ad loaded yet, the call does nothing and requests no new ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            // Clearing the field means a second call before the next load finishes does nothing.
            interstitialAd = null;
            loadInterstitialAd();
        }
    }
}
