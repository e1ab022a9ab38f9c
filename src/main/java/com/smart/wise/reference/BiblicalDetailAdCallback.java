package com.smart.wise.reference;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Interstitial callback bound to a detail screen's owner; each handler reads the current detail
 * through the owner at call time rather than caching it.
 */
public final class BiblicalDetailAdCallback extends FullScreenContentCallback {
    public final BiblicalActivityDetail.DetailOwner owner;

    public BiblicalDetailAdCallback(BiblicalActivityDetail.DetailOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown: drop the used ad and remember when it was shown.
        owner.getDetail().interstitialAd = null;
        // Timestamp is taken at show time, not dismissal, so any spacing logic measures from when
        // the ad appeared.
        owner.getDetail().lastAdShownTime = System.currentTimeMillis();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "Ad was dismissed.");

        // Load the next interstitial
        owner.getDetail().loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("TAG", "Ad failed to show.");
    }
}
