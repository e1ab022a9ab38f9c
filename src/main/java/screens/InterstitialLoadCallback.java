/*
 * Receives the result of an interstitial ad load for a DayPrayersActivity. A loaded ad is stored
 * on the activity, and a failure clears it.
 */
package screens;

import android.util.Log;

import com.smart.wise.daily.DayPrayersActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Callback class for ad load events. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
	public final DayPrayersActivity activity;

	public InterstitialLoadCallback(DayPrayersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(InterstitialAd ad) {
		// Both outcomes clear the in-progress flag before the ad field is touched.
		activity.adLoadInProgress.set(false);
		activity.interstitialAd = ad;
		Log.d("DayPrayersActivity", "Interstitial ad loaded successfully");
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		activity.adLoadInProgress.set(false);
		// After a failure the activity holds no ad, so any later check of interstitialAd sees
		// null.
		activity.interstitialAd = null;
		Log.e("DayPrayersActivity", "Interstitial ad failed to load: " + loadAdError.getMessage());
	}
}
