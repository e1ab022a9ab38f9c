/* Stand-in for Google Mobile Ads SDK (not served by any registry here): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** Reports the (adapter-less) initialization on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        // Empty here; the real SDK lists adapter statuses.
        InitializationStatus status = Collections::emptyMap;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
