/*
 * When an interstitial is dismissed, asks the PrayerAdapter for a fresh ad and then starts the
 * stored intent through the adapter's context.
 */
package app.prayer;

import android.content.Intent;

public final class InterstitialStartCallback extends com.google.android.gms.ads.FullScreenContentCallback {

    public final PrayerAdapter adapter;
    public final Intent intent;

    public InterstitialStartCallback(PrayerAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.adapter.loadInterstitial();
        this.adapter.context.startActivity(this.intent);
    }
}
