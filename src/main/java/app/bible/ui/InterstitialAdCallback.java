package app.bible.ui;

import android.os.Handler;
import android.os.Looper;

import com.smart.wise.bible.ChapterActivity;

/**
 * Clears the stored ad after a failure or after it is used, so it is never shown twice.
 */
public final class InterstitialAdCallback extends androidx.activity.result.c_2 {
    public final ChapterActivity activity;

    public InterstitialAdCallback(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void k(n2.a_2 adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void m() {
    }

    @Override
    public void g() {
        // Cleared before reloading so no finished ad is kept while the next one loads.
        activity.interstitialAd = null;
        // Ensure the call to loadInterstitialAd is executed on the main thread
        new Handler(Looper.getMainLooper()).post(activity::loadInterstitialAd);
    }
}
