package com.smart.wise;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
public class HomeActivity extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    public BaseAdapter adapter;
    public InterstitialAd interstitialAd;
    public final List<ItemInfo> items = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        GridView grid = findViewById(R.id.homeGridView);
        adapter = new LandingPageAdapter(this, items);
        grid.setAdapter(adapter);

        findViewById(R.id.menuButton).setOnClickListener(new MultiActionClickListener(this, 0));
        findViewById(R.id.calloutButton).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.highlightsButton).setOnClickListener(new ColorPickerClickListener(this, 0));
        findViewById(R.id.remindersButton).setOnClickListener(new NextChapterClickListener(this, 0));

        executor.execute(() -> {
            List<ItemInfo> loaded = buildItems();
            mainHandler.post(() -> items.addAll(loaded));
            mainHandler.post(new RetryRunnable(this, 2));
        });
        loadInterstitialAd();
    }

    /** The cards of the home grid; each opens its activity. */
    public static List<ItemInfo> buildItems() {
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
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest, new HomeAdLoadCallback(this));
    }

    /** Shows the loaded ad once, then loads the next one. */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd = null;
            loadInterstitialAd();
        }
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share " + getString(R.string.app_name)));
    }

    public void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
            if (rateIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(rateIntent);
            } else {
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(rateIntent);
            }
        } catch (Exception e) {
            Toast.makeText(this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }
}
