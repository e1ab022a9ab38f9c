/*
 * Keeps the chapter screen's interstitial slot current: after a failed show or a dismissal it
 * clears activity.interstitialAd so a used ad is not shown again.
 */
package app.bible.ui;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.smart.wise.bible.ChapterActivity;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final ChapterActivity activity;

    public InterstitialAdCallback(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialAd = null;
        // Ensure the call to loadInterstitialAd is executed on the main thread
        new Handler(Looper.getMainLooper()).post(activity::loadInterstitialAd);
    }
}
