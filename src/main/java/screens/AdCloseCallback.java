package screens;

import android.util.Log;

import com.smart.wise.daily.DayPrayersActivity;

/** Callback class for ad close events. */
public final class AdCloseCallback extends androidx.activity.result.c_2 {
	public final DayPrayersActivity activity;
	public final boolean[] adShown;

	public AdCloseCallback(DayPrayersActivity activity, boolean[] adShown) {
		this.activity = activity;
		this.adShown = adShown;
	}

	@Override
	public void g() {
		// Setting the shared flag lets the caller see that the ad flow has ended, and the same
		// happens when showing fails.
		adShown[0] = true;
		activity.interstitialAd = null;
		activity.finish();
	}

	@Override
	public void k(n2.a_2 adError) {
		Log.e("DayPrayersActivity", "Ad failed to show: " + (String) adError.c);
		adShown[0] = true;
		activity.interstitialAd = null;
		activity.finish();
	}

	@Override
	public void m() {
		// Only the ad is dropped here; the activity stays open.
		activity.interstitialAd = null;
	}
}
