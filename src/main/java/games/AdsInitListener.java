/*
 * Links the ads SDK's initialization callback to BibleGamesActivity. When initialization finishes,
 * it asks the activity to load an interstitial.
 */
package games;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.smart.wise.quiz.BibleGamesActivity;

/** Starts the first interstitial load once the ads SDK is ready. */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final BibleGamesActivity activity;

    public AdsInitListener(BibleGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The status is not inspected, so the load is requested whatever the initialization
        // reported.
        activity.loadInterstitialAd();
    }
}
