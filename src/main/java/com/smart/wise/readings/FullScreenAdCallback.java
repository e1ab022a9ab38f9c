package com.smart.wise.readings;

import android.util.Log;

/**
 * Callback for full screen ad events of ReadingMainActivity's interstitial ad.
 */
public final class FullScreenAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final ReadingMainActivity.AdCallback adOwner;

    public FullScreenAdCallback(ReadingMainActivity.AdCallback adOwner) {
        this.adOwner = adOwner;
    }

    // The ad was dismissed: load the next one and finish a pending back press
    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clears the finished ad and starts loading the next before handling the back press, so a
        // new ad is pending for the next time.
        ReadingMainActivity activity = this.adOwner.owner;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
        // The flag is reset before calling back so a second callback cannot repeat the back
        // navigation.
        if (activity.backPressPending) {
            activity.backPressPending = false;
            ReadingMainActivity.callSuperBackPressed(activity);
        }
    }

    // The ad failed to show: finish a pending back press
    @Override
    public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        Log.e("Ads", "The ad failed to show: " + adError.getMessage());

        // No reload happens on a show failure, unlike dismissal; the pending back press is still
        // completed so the user is not stuck.
        ReadingMainActivity activity = this.adOwner.owner;
        activity.interstitialAd = null;
        if (activity.backPressPending) {
            activity.backPressPending = false;
            ReadingMainActivity.callSuperBackPressedAlt(activity);
        }
    }

    // The ad was shown
    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("Ads", "The ad was shown.");
    }
}
