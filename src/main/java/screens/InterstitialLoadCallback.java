package screens;

import android.util.Log;

import com.smart.wise.daily.DayPrayersActivity;

import n2.k_2;

/** Callback class for ad load events. */
public final class InterstitialLoadCallback extends x2.b_2 {
	public final DayPrayersActivity activity;

	public InterstitialLoadCallback(DayPrayersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void l(Object loaded) {
		x2.a_2 ad = (x2.a_2) loaded;
		// The in-progress flag is cleared on success and on failure alike, so a new load can start
		// either way.
		activity.adLoadInProgress.set(false);
		activity.interstitialAd = ad;
		Log.d("DayPrayersActivity", "Interstitial ad loaded successfully");
	}

	@Override
	public void j(k_2 loadAdError) {
		activity.adLoadInProgress.set(false);
		activity.interstitialAd = null;
		// On failure the ad reference is nulled, so no stale ad is kept for showing.
		Log.e("DayPrayersActivity", "Interstitial ad failed to load: " + (String) loadAdError.c);
	}
}
