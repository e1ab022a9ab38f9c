/*
 * Waits for the mobile ads SDK to finish initialising, then requests one interstitial using the ad
 * unit id from the string resources. The load callback stores the result on GameDetailsActivity,
 * and mInterstitialAd is left null when loading fails.
 */
package app.quiz;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.wise.R;
import com.smart.wise.quiz.GameDetailsActivity;

/** Once the ads SDK is ready, loads the interstitial that GameDetailsActivity shows on back. */
public final class AdInitListener implements OnInitializationCompleteListener {
    public final GameDetailsActivity activity;

    public AdInitListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Replaces any ad the activity was already holding.
                        activity.mInterstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Cleared so the activity holds no ad after a failed load.
                        activity.mInterstitialAd = null;
                    }
                });
    }
}
