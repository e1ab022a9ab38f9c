/*
 * Shows the readings for one reading id as a scrollable list, with menu actions for audio
 * playback, text size, rating, sharing and switching between light and dark themes. onCreate
 * applies the saved theme before inflating the layout, then starts two background tasks: one
 * queries ReadingDatabase and fills listView through a single ReadingListAdapter, the other
 * creates the MediaPlayer that the play/pause item drives. An interstitial ad is requested on
 * resume and after a back press when none is ready; isAdLoading stops requests from overlapping
 * and interstitialAd holds a ready ad until a back press shows it. onDestroy releases the player
 * and drops the ad.
 */
package com.smart.wise.readings;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.reading.ui.ActivityCallback;
import app.reading.ui.PlaybackCompletionListener;
import app.reading.ui.ReadingDatabase;
import app.reading.ui.ReadingListAdapter;
import app.reading.ui.Reading;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.wise.R;

import app.tasks.ChapterRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ReadingMainActivity extends AppCompatActivity {

    /**
     * Rows fetched by LoadReadingsTask; null until the first load finishes, and set only by a load
     * that arrives while no adapter exists yet.
     */
    public ArrayList<Reading> readings;
    public ListView listView;
    /**
     * Created off the main thread by LoadMediaPlayerTask, so it is null until that task finishes
     * or when creation failed; the menu handler and onDestroy check for null before using it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Tracks whether the player was last started or paused from the menu; each tap flips it, and
     * it decides the item's title and icon.
     */
    public boolean isPlaying = false;
    /**
     * True while an InterstitialAd.load request is outstanding; it is raised before the request
     * and cleared in both AdCallback outcomes, and every caller of loadInterstitialAd checks it so
     * two requests never run at once.
     */
    public boolean isAdLoading = false;
    /**
     * Theme choice read from the themePrefs file in onCreate; toggleDarkMode flips it, saves it
     * and recreates the activity.
     */
    public boolean darkMode;
    /**
     * Fallback reading id used when the launching intent carries no reading extra.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created once by the first non-empty load; while it is null the font-size actions do nothing.
     */
    public ReadingListAdapter adapter; // Single adapter instance
    /**
     * Ad ready to show, or null while none is loaded; a non-null value makes the next back press
     * show the ad instead of leaving.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set when a back press is turned into showing the ad, recording that the user asked to go
     * back.
     */
    public boolean backPressPending = false;

    /**
     * Shrinks the list text by 2 down to a floor of 10, counting an unset size as 16. Example: 16
     * becomes 14, and 11 becomes 10 because max(10, 9) is 10. notifyDataSetChanged redraws the
     * visible rows at the new size.
     */
    public final void decreaseFontSize() {
        if (adapter != null) {
            float currentFontSize = adapter.fontSize != null ? adapter.fontSize : 16.0f;
            float newFontSize = Math.max(10.0f, currentFontSize - 2.0f);
            adapter.setFontSize(newFontSize);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Grows the list text by 2 with no upper limit, starting from 16 when no size is set yet, so
     * the first tap gives 18.
     */
    public final void increaseFontSize() {
        if (adapter != null) {
            float currentFontSize = adapter.fontSize != null ? adapter.fontSize : 16.0f;
            float newFontSize = currentFontSize + 2.0f;
            adapter.setFontSize(newFontSize);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts one interstitial request unless an ad is already held or a request is pending;
     * isAdLoading is raised before the call so a second caller arriving before a callback is
     * turned away. The result arrives in AdCallback.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd == null && !isAdLoading) {
            isAdLoading = true;
            String adUnitId = getString(R.string.admob_interstitial_id);
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(
                    this,
                    adUnitId,
                    adRequest,
                    new AdCallback()
            );
        }
    }

    /** Load callback of the back-press interstitial; owner is this activity. */
    public final class AdCallback extends InterstitialAdLoadCallback {
        /**
         * The enclosing activity, whose interstitialAd and isAdLoading fields both callbacks
         * write.
         */
        public final ReadingMainActivity owner = ReadingMainActivity.this;

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            // Drops any ad, clears the pending flag so a later call may request again, and
            // schedules a ChapterRunnable to run after 60000 ms.
            Log.e("Ads", "Interstitial ad failed to load: " + loadAdError.getMessage());
            interstitialAd = null;
            isAdLoading = false;
            new Handler().postDelayed(new ChapterRunnable(this, 6), 60000);
        }

        @Override
        public final void onAdLoaded(InterstitialAd interstitial) {
            // Keeps the ad for the next back press and attaches FullScreenAdCallback before it can
            // be shown.
            interstitialAd = interstitial;
            isAdLoading = false;
            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
            Log.d("Ads", "Interstitial ad loaded successfully");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters here: the theme must be set before setContentView so the inflated views
        // take its styles, and listView must be found before the readings task starts because its
        // result is attached to that view.
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences("themePrefs", MODE_PRIVATE);
        darkMode = prefs.getBoolean("dark_mode", false);
        setTheme(darkMode ? R.style.AppTheme_Dark : R.style.AppTheme);

        setContentView(R.layout.activity_reading_main);

        listView = findViewById(R.id.listView);

        // Both tasks run in the background and hand their results to the activity in onPostExecute
        // on the main thread, in whichever order they finish.
        new LoadReadingsTask(this).execute();
        new LoadMediaPlayerTask(this).execute();

        // Lays the window out behind the system bars; 1792 is the stable, hide-navigation and
        // fullscreen layout flags together.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(1792);

        // The launching screen may pass a selectedDate string that becomes the title; without it
        // the default title stays.
        String date = getIntent().getStringExtra("selectedDate");
        if (date != null) {
            setTitle(date);
        }

        // Initializes the ads SDK, with ActivityCallback receiving its completion.
        MobileAds.initialize(this, new ActivityCallback(this, 0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each handled item returns true to mark the event consumed; any other item goes to the
        // superclass.
        switch (menuItem.getItemId()) {
            case R.id.action_play_pause:
                // A tap while the player is still being created, or after creation failed, changes
                // nothing but still counts as handled.
                if (mediaPlayer != null) {
                    if (isPlaying) {
                        mediaPlayer.pause();
                        menuItem.setTitle("Play");
                        menuItem.setIcon(R.drawable.play2);
                    } else {
                        mediaPlayer.start();
                        menuItem.setTitle("Pause");
                        menuItem.setIcon(R.drawable.pausify);
                    }
                    // Flipped after acting, so the next tap does the opposite; the title and icon
                    // always show what the next tap will do.
                    isPlaying = !isPlaying;
                }
                return true;

            case R.id.minus:
                decreaseFontSize();
                return true;

            case R.id.plus:
                increaseFontSize();
                return true;

            // Opens this app's own store listing through the market: scheme; when no installed app
            // handles that scheme the exception is caught and a toast shown instead of crashing.
            case R.id.rate:
                String appPackageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appPackageName));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.play_store_not_found, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.shareContent:
                String appPackage = getPackageName();
                String shareSubject = getString(R.string.app_name);
                // The message body is the share text, a store link built from this package name
                // and the extra text, separated by newlines.
                String shareBody = getString(R.string.share) + "\n\n"
                        + "https://play.google.com/store/apps/details?id=" + appPackage + "\n"
                        + getString(R.string.share_addition);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // NEW_TASK, EXCLUDE_FROM_RECENTS and CLEAR_TASK together.
                shareIntent.setFlags(276856832);
                shareIntent.setType("text/plain");
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.toggle_dark_light:
                toggleDarkMode();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public static final class LoadReadingsTask extends AsyncTask<Void, Integer, ArrayList<Reading>> {
        public final WeakReference<ReadingMainActivity> activityRef;

        public LoadReadingsTask(ReadingMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ReadingMainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                // Once cancelled, the background result goes to onCancelled instead of
                // onPostExecute, so nothing is written into a dead activity.
                cancel(true);
            }
        }

        @Override
        public final ArrayList<Reading> doInBackground(Void... params) {
            ReadingMainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                // Null here means there is nothing to show; a failed query instead returns an
                // empty list.
                return null;
            }
            ReadingDatabase db = new ReadingDatabase(activity);
            try {
                db.openDatabase();
                // The id comes from the reading extra, or 0 when the extra is absent.
                int readingId = activity.getIntent().getIntExtra("reading", DEFAULT_VALUE);
                // The database is closed on every path. If this throws, an empty list is returned.
                return db.getReadingsById(readingId);
            } catch (Exception e) {
                Log.e("ReadingMainActivity", "Error fetching data", e);
                return new ArrayList<>();
            } finally {
                db.close();
            }
        }

        @Override
        public final void onPostExecute(ArrayList<Reading> newData) {
            super.onPostExecute(newData);
            ReadingMainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            if (newData == null) {
                Log.e("ReadingMainActivity", "updateListView: Received null newData");
                return;
            }

            // The first arrival builds the adapter only when there is at least one row; an empty
            // result leaves adapter null, so a later non-empty load still takes this branch.
            if (activity.adapter == null) {
                activity.readings = newData;
                if (!activity.readings.isEmpty()) {
                    activity.adapter = new ReadingListAdapter(activity, activity.readings);
                    activity.listView.setAdapter(activity.adapter);
                    OverScrollDecoratorHelper.setUpOverScroll(activity.listView);
                } else {
                    Log.e("ReadingMainActivity", "historyModelArrayList is empty or null.");
                }
            } else {
                try {
                    // Later arrivals replace the adapter's rows in place, so the ListView keeps
                    // its adapter and over-scroll setup.
                    activity.adapter.chapters.clear();
                    activity.adapter.chapters.addAll(newData);
                    activity.adapter.notifyDataSetChanged();
                } catch (IllegalArgumentException e) {
                    Log.e("ReadingMainActivity", "IllegalArgumentException in updateListView: ", e);
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public static final class LoadMediaPlayerTask extends AsyncTask<Void, Void, MediaPlayer> {
        public final WeakReference<ReadingMainActivity> activityRef;

        public LoadMediaPlayerTask(ReadingMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final MediaPlayer doInBackground(Void... voids) {
            ReadingMainActivity activity = activityRef.get();
            if (activity != null) {
                try {
                    return MediaPlayer.create(activity, R.raw.cool);
                } catch (Exception e) {
                    Log.e("InitMediaPlayerTask", "Error initializing MediaPlayer: " + e.getMessage());
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(MediaPlayer mediaPlayer) {
            ReadingMainActivity activity = activityRef.get();
            // The player is kept even if the activity is finishing, and released by onDestroy.
            // An activity already destroyed or gone never gets it, so it is released here.
            if (activity == null || activity.isDestroyed()) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            } else {
                if (mediaPlayer == null) {
                    Log.e("InitMediaPlayerTask", "MediaPlayer initialization failed.");
                } else {
                    activity.mediaPlayer = mediaPlayer;
                    // The completion listener is attached once, at the moment the player is handed
                    // to the activity.
                    activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(activity, 0));
                }
            }
        }
    }

    public final void toggleDarkMode() {
        // SharedPreferences.apply updates the in-memory values at once, so the onCreate run by
        // recreate already reads the new dark_mode value and picks the matching theme. The
        // recreated activity then loads the readings and the player again from the start.
        SharedPreferences.Editor editor = getSharedPreferences("themePrefs", MODE_PRIVATE).edit();
        darkMode = !darkMode;
        editor.putBoolean("dark_mode", darkMode);
        editor.apply();
        recreate();
    }

    @Override
    public final void onBackPressed() {
        // With an ad ready, the back press is spent on showing it and no navigation happens here;
        // otherwise the activity goes back normally and a new ad request starts if none is
        // pending.
        if (interstitialAd != null) {
            backPressPending = true;
            interstitialAd.show(this);
        } else {
            super.onBackPressed();
            if (!isAdLoading) {
                loadInterstitialAd();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.missal_year_2025, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Releasing frees the player's native resources, and nulling the field makes later null
        // checks treat it as gone.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        interstitialAd = null;
    }

    @Override
    public final void onResume() {
        // Each return to the foreground requests an ad when none is held or loading, so one can be
        // ready by the next back press.
        super.onResume();
        if (interstitialAd == null && !isAdLoading) {
            loadInterstitialAd();
        }
    }

    /**
     * Runs the framework's back handling directly, skipping this class's onBackPressed override
     * and its ad check.
     */
    public static void callSuperBackPressed(ReadingMainActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Same effect as callSuperBackPressed.
     */
    public static void callSuperBackPressedAlt(ReadingMainActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * super is only reachable from inside the class, so both static helpers route through this
     * method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
