package com.smart.wise.reference;

import android.util.Log;

import androidx.activity.result.c_2;

import n2.a_2;

/**
 * Interstitial callback bound to a detail screen's owner; each handler reads the current detail
 * through the owner at call time rather than caching it.
 */
public final class BiblicalDetailAdCallback extends c_2 {
    public final BiblicalActivityDetail.DetailOwner owner;

    public BiblicalDetailAdCallback(BiblicalActivityDetail.DetailOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void m() {
        // Called when fullscreen content is shown: drop the used ad and remember when it was shown.
        owner.getDetail().mInterstitialAd = null;
        // Timestamp is taken at show time, not dismissal, so any spacing logic measures from when
        // the ad appeared.
        owner.getDetail().lastAdShownTime = System.currentTimeMillis();
    }

    @Override
    public final void g() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "Ad was dismissed.");

        // Load the next interstitial
        owner.getDetail().loadInterstitialAd();
    }

    @Override
    public final void k(a_2 adError) {
        // Called when fullscreen content failed to show.
        Log.d("TAG", "Ad failed to show.");
    }
}
