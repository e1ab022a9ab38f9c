/*
 * Links the ads SDK's initialization callback to BibleStoryActivity. When initialization finishes,
 * it asks the activity to load an interstitial.
 */
package stories;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.smart.wise.story.BibleStoryActivity;

/** Loads the story list's first interstitial once the ads SDK is ready. */
public final class StoryAdsInitListener implements OnInitializationCompleteListener {
    public final BibleStoryActivity activity;

    public StoryAdsInitListener(BibleStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The status is ignored, so the load is requested even if initialization reported
        // failures.
        activity.loadInterstitialAd();
    }
}
