/*
 * Runs the daily prayers screen, loading its verse list on a one-shot background thread and
 * starting an interstitial ad load at creation. One main-thread handler carries both the delayed
 * ad-timeout task and the delayed task armed on back press, and onDestroy clears both. On back
 * press a held ad is shown with a close callback; otherwise the screen finishes. Each resume may
 * offer a rating dialog once three days have passed since the first recorded launch, as long as
 * the user has not rated.
 */
package com.smart.wise.daily;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AdLoadTimeoutRunnable;
import androidx.appcompat.widget.VerseListRunnable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.wise.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners2.DismissDialogListener;
import app.listeners2.CloseDialogListener;
import app.listeners2.RateAppListener;

import screens.AdCloseCallback;
import screens.InterstitialLoadCallback;

import app.bible.ui3.ActivityTask;

public class DayPrayersActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    public InterstitialAd interstitialAd;
    /**
     * Guards the ad load so only one request starts while the flag is set; in this class it is
     * reset only when the load call throws.
     */
    public final AtomicBoolean adLoadInProgress = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<InterstitialAd> adQueue = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitialAd = null;
        // Passing null removes every pending callback and message, so the 5-second timeout and the
        // 1.5-second back-press task cannot run against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_prayers);

        // Set the title manually
        setTitle("Daily Prayers");


        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new VerseListRunnable(this, 5));
        // The queued task still runs after shutdown; the thread ends once it finishes.
        executor.shutdown();

        if (!adLoadInProgress.getAndSet(true)) {
            // Posted before the load starts, so the timeout is already pending whatever the load
            // callback does.
            mainHandler.postDelayed(new AdLoadTimeoutRunnable(this, 2), 5000);

            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this,
                        getResources().getString(R.string.admob_interstitial_id),
                        adRequest,
                        new InterstitialLoadCallback(this));
            } catch (Exception e) {
                adLoadInProgress.set(false);
                Log.e("DayPrayersActivity", "Error loading ad", e);
            }
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (interstitialAd != null) {
                    // A one-element array lets the delayed task and the ad's close callback hold
                    // the same mutable flag.
                    final boolean[] actionPerformed = {false};

                    // Posted before show, so the 1.5-second task is pending even if the ad's
                    // callbacks never fire; it shares the flag with the close callback.
                    mainHandler.postDelayed(new ActivityTask(DayPrayersActivity.this, actionPerformed, 1), 1500);

                    try {
                        interstitialAd.setFullScreenContentCallback(new AdCloseCallback(DayPrayersActivity.this, actionPerformed));
                        interstitialAd.show(DayPrayersActivity.this);
                    } catch (Exception e) {
                        Log.e("DayPrayersActivity", "Error showing ad", e);
                        // If showing fails, the screen still closes, the same as when no ad is
                        // held.
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        // A stored value of 0 means no launch has been recorded yet.
        long firstLaunchTime = prefs.getLong("first_launch_time", 0);
        boolean hasRated = prefs.getBoolean("has_rated", false);

// Store first launch time
        if (firstLaunchTime == 0) {
            firstLaunchTime = System.currentTimeMillis();
            prefs.edit().putLong("first_launch_time", firstLaunchTime).apply();
        }

        // Show dialog only if not rated and at least 3 days since launch
        long threeDaysInMillis = 3 * 24 * 60 * 60 * 1000; // 3 days in ms
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int. With a first launch at
        // time T, the dialog can appear from T + 259,200,000 on.
        boolean hasBufferPassed = (System.currentTimeMillis() - firstLaunchTime) >= threeDaysInMillis;

        // Checked on every resume, so the dialog comes back on each visit until has_rated is
        // stored as true.
        if (!hasRated && hasBufferPassed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Rate Us");
            builder.setMessage("If you enjoy using our app, would you mind taking a moment to rate it? " +
                    "It won’t take more than a minute. Thanks for your support!");

            builder.setPositiveButton("Rate Now", new RateAppListener(this, prefs));
            builder.setNegativeButton("No, Thanks", new CloseDialogListener());
            builder.setNeutralButton("Remind Me Later", new DismissDialogListener());
            builder.create().show();
        }
    }
}
