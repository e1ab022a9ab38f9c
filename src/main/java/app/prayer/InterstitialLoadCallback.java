package app.prayer;

import com.smart.wise.topic.VigilMainActivity;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import mobileads.LoadAdError;

/**
 * Puts the load result on the vigil activity. A failure clears it, so callers see either a fresh
 * ad or null.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final VigilMainActivity activity;

    public InterstitialLoadCallback(VigilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void l(Object loadedAd) {
        this.activity.interstitialAd = (InterstitialAd) loadedAd;
    }

    @Override
    public final void j(LoadAdError loadAdError) {
        this.activity.interstitialAd = null;
    }
}
