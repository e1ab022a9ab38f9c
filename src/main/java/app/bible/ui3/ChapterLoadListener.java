/*
 * Waits for the Mobile Ads SDK to finish initializing, then asks the chapter activity to load its
 * interstitial ad, so this load request is issued only after initialization completes.
 */
package app.bible.ui3;

import com.smart.wise.bible_rsv.RevisedStandardChapterActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ChapterLoadListener implements OnInitializationCompleteListener {
    public final RevisedStandardChapterActivity activity;

    public ChapterLoadListener(RevisedStandardChapterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {

        RevisedStandardChapterActivity activity = this.activity;
        // The status argument is not read, so the load is requested whatever the individual
        // adapters reported.
        activity.loadInterstitialAd();
    }
}
