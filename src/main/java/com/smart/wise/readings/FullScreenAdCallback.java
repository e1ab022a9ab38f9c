package com.smart.wise.readings;

import android.util.Log;

/**
 * Callback for full screen ad events of ReadingMainActivity's interstitial ad.
 */
public final class FullScreenAdCallback extends androidx.activity.result.c_2 {
    public final ReadingMainActivity.AdOwner adOwner;

    public FullScreenAdCallback(ReadingMainActivity.AdOwner adOwner) {
        this.adOwner = adOwner;
    }

    // The ad was dismissed: load the next one and finish a pending back press
    @Override
    public final void g() {
        // Clears the finished ad and starts loading the next before handling the back press, so a
        // new ad is pending for the next time.
        ReadingMainActivity activity = this.adOwner.activity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
        ReadingMainActivity ownerActivity = this.adOwner.activity;
        // The flag is reset before calling back so a second callback cannot repeat the back
        // navigation.
        if (ownerActivity.pendingBackPress) {
            ownerActivity.pendingBackPress = false;
            ReadingMainActivity.callSuperBackPressed(ownerActivity);
        }
    }

    // The ad failed to show: finish a pending back press
    @Override
    public final void k(n2.a_2 adError) {
        Log.e("Ads", "The ad failed to show: " + adError.c);

        // No reload happens on a show failure, unlike dismissal; the pending back press is still
        // completed so the user is not stuck.
        ReadingMainActivity activity = this.adOwner.activity;
        activity.interstitialAd = null;
        if (activity.pendingBackPress) {
            activity.pendingBackPress = false;
            ReadingMainActivity.callSuperBackPressedAlt(activity);
        }
    }

    // The ad was shown
    @Override
    public final void m() {
        Log.d("Ads", "The ad was shown.");
    }
}
