package app.listeners2;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.wise.HomeActivity;

/**
 * Ad load callback that keeps the loaded ad in HomeActivity and clears it on failure.
 */
public final class HomeAdLoadCallback extends InterstitialAdLoadCallback {
    public final HomeActivity homeActivity;

    public HomeAdLoadCallback(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        // The ad is kept on the activity so it can be shown later.
        homeActivity.interstitialAd = loadedAd;
        Log.i("TAG", "Ad was loaded.");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing the field on failure means no earlier ad stays in place to be shown.
        homeActivity.interstitialAd = null;
        String message = loadAdError.getMessage();
        Log.i("TAG", message);
    }
}
