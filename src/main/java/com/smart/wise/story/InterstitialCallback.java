package com.smart.wise.story;

import androidx.activity.result.c_2;

/**
 * Keeps the list screen's ad slot in step with the ad's lifecycle, so an ad that has been shown or
 * has failed is never reused.
 */
public final class InterstitialCallback extends c_2 {
    public final BibleStoryActivity activity;

    public InterstitialCallback(BibleStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g() {
        // A new ad is loaded in place of the one just dismissed.
        activity.loadInterstitialAd();
    }

    @Override
    public void k(n2.a_2 adError) {
        // The ad failed to show, so it is dropped and the screen will not try it again.
        activity.interstitialAd = null;
    }

    @Override
    public void m() {
        // The ad has been shown once and is cleared, so it is not shown a second time.
        activity.interstitialAd = null;
    }
}
