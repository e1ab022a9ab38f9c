/*
 * Shared listener for Mobile Ads initialization whose callback does nothing, so passing INSTANCE
 * lets initialization finish with no follow-up.
 */
package ui.themes;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class BibleDetailCallback implements OnInitializationCompleteListener {
    public static final BibleDetailCallback INSTANCE = new BibleDetailCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }

}
