package app.bible.ui2;

import com.smart.wise.bible_njb.ChapterActivity;

/** Ad-load timeout: when no ad has arrived, the chapter screen may start a new load. */
public final class AdLoadTimeoutRunnable implements Runnable {
    public final ChapterActivity activity;
    public final int mode;

    public AdLoadTimeoutRunnable(ChapterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // An ad that arrived before the timeout keeps adLoading set, so no second load starts.
        if (activity.interstitialAd == null) {
            activity.adLoading.set(false);
        }
    }
}
