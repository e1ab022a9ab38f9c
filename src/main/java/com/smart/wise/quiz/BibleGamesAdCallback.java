package com.smart.wise.quiz;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class BibleGamesAdCallback extends FullScreenContentCallback {

    public final BibleGamesActivity.BibleGamesAdListener owner;

    public BibleGamesAdCallback(BibleGamesActivity.BibleGamesAdListener owner) {
        this.owner = owner;
    }

    /**
     * Clears the spent ad and starts loading a new one, so the next ad is ready when needed.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null; // Release the ad reference
        owner.activity.adLoaded = false;      // Mark ad not loaded
        owner.activity.loadInterstitialAd();  // Preload the next ad
    }

    @Override
    public final void onAdShowedFullScreenContent() {

    }

    /**
     * A failed show only clears the ad; unlike the dismiss path, it does not load a new one here.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.interstitialAd = null; // Release the ad reference
        owner.activity.adLoaded = false;      // Mark ad not loaded
        Log.e("AdMob", "Failed to show ad: " + adError.getMessage());
    }
}
