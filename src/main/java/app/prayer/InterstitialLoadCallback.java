/*
 * Records the result of an interstitial load in a VigilMainActivity's interstitialAd field: the
 * loaded ad on success, or null on failure.
 */
package app.prayer;

import com.smart.wise.topic.VigilMainActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final VigilMainActivity activity;

    public InterstitialLoadCallback(VigilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        this.activity.interstitialAd = loadedAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load replaces any earlier ad with null, so the field never keeps an older ad
        // past a failed reload.
        this.activity.interstitialAd = null;
    }
}
