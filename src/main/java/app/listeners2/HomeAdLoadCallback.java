package app.listeners2;

import android.util.Log;

import com.smart.wise.HomeActivity;

/**
 * Ad load callback that keeps the loaded ad in HomeActivity and clears it on failure.
 */
public final class HomeAdLoadCallback extends x2.b_2 {
    public final HomeActivity homeActivity;

    public HomeAdLoadCallback(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void l(Object loadedAd) {
        // The ad is kept on the activity so it can be shown later. The cast assumes the loader
        // always delivers this type.
        homeActivity.interstitialAd = (x2.a_2) loadedAd;
        Log.i("TAG", "Ad was loaded.");
    }

    @Override
    public void j(n2.k_2 loadAdError) {
        // Clearing the field on failure means no earlier ad stays in place to be shown.
        homeActivity.interstitialAd = null;
        String message = (String) loadAdError.c;
        Log.i("TAG", message);
    }
}
