/*
 * Shows one title and body text handed over through the launching Intent, and on the same screen
 * loads an interstitial ad that is shown as soon as it arrives if at least adIntervalMillis have
 * passed since lastAdShownTime. onCreate starts the ads SDK, begins the asynchronous ad load, then
 * fills the two text views from the "title" and "content" extras, falling back to fixed messages.
 * The load callback stores the ad in interstitialAd, attaches a BiblicalDetailAdCallback that can
 * reach this screen, then checks the interval. A failed load or onDestroy clears the stored ad.
 */
package com.smart.wise.reference;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.wise.R;

import ui.themes.BibleDetailCallback;

public class BiblicalActivityDetail extends AppCompatActivity {
    /**
     * Holds the latest loaded ad for this screen; it is null before a load finishes, after a
     * failed load and after onDestroy.
     */
    public InterstitialAd interstitialAd;
    /** Shared by every detail screen, so the interval below spans screens opened one after another. */
    public static long lastAdShownTime = 0;
    /**
     * Minimum gap in milliseconds between lastAdShownTime and now before a newly loaded ad is
     * shown; 30000 ms is 30 seconds.
     */
    public long adIntervalMillis = 30000; // 30 seconds

    public BiblicalActivityDetail() {
        new Handler();
    }

    public static final int DEFAULT_FLAG = 0;

    /** Gives the ad callback the detail screen it acts on. */
    public interface DetailOwner {
        BiblicalActivityDetail getDetail();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biblical_detail);
        // Starts the Mobile Ads SDK with BibleDetailCallback.INSTANCE as its listener; the load on
        // the next line does not wait for that listener to be called.
        MobileAds.initialize(this, BibleDetailCallback.INSTANCE);
        // The load is asynchronous, so the text views below are filled without waiting for the ad.
        loadInterstitialAd();
        TextView titleTextView = findViewById(R.id.title_text_view);
        TextView contentTextView = findViewById(R.id.content_text_view);

        Intent intent = getIntent();
        // Both extras must be present; with no Intent or either extra missing, the "Invalid Data"
        // messages are shown instead.
        if (intent != null && intent.hasExtra("title") && intent.hasExtra("content")) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");

            // getStringExtra gives null when an extra holds a non-String value, so a present but
            // wrongly typed extra lands in the fallback branch.
            if (title != null && content != null) {
                titleTextView.setText(title);
                contentTextView.setText(content);
            } else {
                titleTextView.setText("No Title Available");
                contentTextView.setText("No Content Available");
            }
        } else {
            titleTextView.setText("Invalid Data");
            contentTextView.setText("Unable to retrieve data. Please try again.");
        }
        getWindow().setStatusBarColor(Color.parseColor("#292929"));

    }

    public final void loadInterstitialAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource, so it can be changed without touching this
        // code.
        String adUnitId = getResources().getString(R.string.admob_interstitial_id);

        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // A screen the user has already left neither keeps nor shows the ad.
                        if (isFinishing() || isDestroyed()) return;
                        BiblicalActivityDetail.this.interstitialAd = interstitialAd;
                        Log.i("TAG", "Ad was loaded.");
                        // The lambda returns this activity whenever the callback asks, and the
                        // callback is attached before show so it is in place for the full-screen
                        // events.
                        BiblicalActivityDetail.this.interstitialAd.setFullScreenContentCallback(new BiblicalDetailAdCallback(() -> BiblicalActivityDetail.this));

                        // Checking if the ad interval has passed
                        long currentTime = System.currentTimeMillis();
                        // Example: while lastAdShownTime is still 0 the gap is the whole current
                        // epoch time, far over 30000, so the ad is shown; with lastAdShownTime
                        // 100000 and now 120000 the gap is 20000, so the ad is kept in
                        // interstitialAd but not shown. This method only reads lastAdShownTime.
                        if (currentTime - lastAdShownTime >= adIntervalMillis) {
                            InterstitialAd maybeAd = BiblicalActivityDetail.this.interstitialAd;
                            if (maybeAd != null) {
                                maybeAd.show(BiblicalActivityDetail.this);
                                Log.d("TAG", "Showing ad.");
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }
                    }

                    @Override
                    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.getMessage());
                        // A failed load leaves nothing to show, and clearing the field also drops
                        // any ad kept from an earlier load.
                        BiblicalActivityDetail.this.interstitialAd = null;
                    }
                }
        );
    }

    @Override
    public final void onDestroy() {
        // The ad is dropped before super.onDestroy; an ad that arrives later is turned away by the
        // isFinishing and isDestroyed check in onAdLoaded.
        interstitialAd = null;
        super.onDestroy();
    }


}
