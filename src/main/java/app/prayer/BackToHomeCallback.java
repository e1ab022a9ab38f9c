/*
 * Ends a VigilMainActivity after its interstitial ad: once the ad shows, the activity's stored ad
 * is cleared, and when it is dismissed, HomeActivity is started and the current activity is
 * finished.
 */
package app.prayer;

import android.content.Intent;

import com.smart.wise.HomeActivity;
import com.smart.wise.topic.VigilMainActivity;

public final class BackToHomeCallback extends com.google.android.gms.ads.FullScreenContentCallback {

    public final VigilMainActivity activity;

    public BackToHomeCallback(VigilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), HomeActivity.class));
        this.activity.finish();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.activity.interstitialAd = null;
    }
}
