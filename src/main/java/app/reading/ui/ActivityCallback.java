/*
 * Starts an interstitial ad load once the mobile ads SDK reports that initialization has finished.
 * One class serves two screens. The kind value picks which activity type the stored activity is
 * cast to. That choice decides whether the activity's own loader is called or the load is built
 * inline.
 */
package app.reading.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;
import com.smart.wise.readings.ReadingMainActivity;
import com.smart.wise.story.DetailActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.story.InterstitialAdCallback;

public final class ActivityCallback implements OnInitializationCompleteListener {
    /**
     * 0 means the activity is a ReadingMainActivity; any other value means a DetailActivity. A
     * mismatched pair throws ClassCastException when initialization completes.
     */
    private final int kind;
    private final AppCompatActivity activity;
    public ActivityCallback(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        switch (kind) {
            case 0 -> {
                ReadingMainActivity mainActivity = (ReadingMainActivity) activity;
                mainActivity.loadInterstitialAd();
            }
            default -> {
                DetailActivity detailActivity = (DetailActivity) activity;
                // A default request with no extras, loaded under the ad unit id from string
                // resources; the InterstitialAdCallback gets the load result.
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                InterstitialAd.load(detailActivity,
                        detailActivity.getResources().getString(R.string.admob_interstitial_id),
                        request, new InterstitialAdCallback(detailActivity));
            }
        }
    }
}
