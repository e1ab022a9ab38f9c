/*
 * Handles full-screen interstitial events for the chapter activity. On dismissal or on failure to
 * show, it clears the activity's interstitialAd reference, and after a dismissal it also posts
 * follow-up work to the main thread.
 */
package app.bible.ui3;

import android.os.Handler;
import android.os.Looper;

import app.bible.ui.DispatchRunnable;
import com.smart.wise.bible_rsv.RevisedStandardChapterActivity;

public final class InterstitialAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final RevisedStandardChapterActivity activity;

    public InterstitialAdCallback(RevisedStandardChapterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        // An interstitial ad object can be shown only once, so the used one is dropped.
        this.activity.interstitialAd = null;
        // The follow-up is posted rather than run inline, so it executes on the main looper after
        // this callback returns.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 1));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {

        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
