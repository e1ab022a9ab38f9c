/*
 * Routes one interstitial's full-screen events back to BibleStoryActivity: showing or failing to
 * show clears its ad field, and dismissal starts loading the next ad.
 */
package com.smart.wise.story;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final BibleStoryActivity activity;

    public InterstitialCallback(BibleStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }
}
