package app.bible.ui;

import com.smart.wise.bible.ChapterActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passes the ads SDK's initialisation on to the chapter screen, which then preloads an
 * interstitial.
 */
public final class ChapterActivityListener implements OnInitializationCompleteListener {
    public final ChapterActivity activity;

    public ChapterActivityListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        activity.onAdsInitialized();
    }
}
