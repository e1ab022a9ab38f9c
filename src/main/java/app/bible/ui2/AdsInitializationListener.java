package app.bible.ui2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.smart.wise.bible_njb.ChapterActivity;

/** Ads SDK start-up callback of the chapter screen; nothing waits for it. */
public final class AdsInitializationListener implements OnInitializationCompleteListener {
    public final ChapterActivity activity;

    public AdsInitializationListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
