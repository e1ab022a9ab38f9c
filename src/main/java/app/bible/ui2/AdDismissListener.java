/*
 * Clears the chapter screen's interstitialAd once an ad is dismissed or fails to show, so a used
 * ad is not shown again. Only a dismissal also posts ChapterRunnable kind 3 to the main thread.
 */
package app.bible.ui2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.smart.wise.bible_njb.ChapterActivity;

import app.tasks.ChapterRunnable;

/** Interstitial callback of the chapter screen: a used ad is dropped and the next one loaded. */
public final class AdDismissListener extends FullScreenContentCallback {
    public final ChapterActivity activity;

    public AdDismissListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialAd = null;
        // The runnable gets this listener, not the activity, as its target.
        new Handler(Looper.getMainLooper()).post(new ChapterRunnable(this, 3));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.interstitialAd = null;
    }
}
