package app.story;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.wise.story.DetailActivity;

/** Load callback of the story detail screen's interstitial: keeps the loaded ad, or clears it on failure. */
public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final DetailActivity activity;

    public InterstitialAdCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Replaces any ad the activity already held.
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // On failure the field is set to null, so an earlier ad is dropped too; nothing here
        // retries the load.
        activity.interstitialAd = null;
    }
}
