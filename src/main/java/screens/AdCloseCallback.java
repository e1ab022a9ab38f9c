/*
 * Reacts to an interstitial ad's full-screen events for a DayPrayersActivity. When the ad is
 * dismissed or fails to show, it sets the shared flag, clears the activity's ad reference and
 * finishes the activity.
 */
package screens;

import android.util.Log;

import com.smart.wise.daily.DayPrayersActivity;

/** Callback class for ad close events. */
public final class AdCloseCallback extends com.google.android.gms.ads.FullScreenContentCallback {
	public final DayPrayersActivity activity;
	/**
	 * A one-element array, so the code that passed it in sees the flag set here.
	 */
	public final boolean[] adShown;

	public AdCloseCallback(DayPrayersActivity activity, boolean[] adShown) {
		this.activity = activity;
		this.adShown = adShown;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		adShown[0] = true;
		activity.interstitialAd = null;
		activity.finish();
	}

	@Override
	public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
		Log.e("DayPrayersActivity", "Ad failed to show: " + adError.getMessage());
		adShown[0] = true;
		activity.interstitialAd = null;
		activity.finish();
	}

	@Override
	public void onAdShowedFullScreenContent() {
		// Showing only clears the ad reference. The flag and finish() wait for dismissal or
		// failure.
		activity.interstitialAd = null;
	}
}
