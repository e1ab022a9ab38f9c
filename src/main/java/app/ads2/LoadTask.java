package app.ads2;

import android.content.Context;
import android.os.RemoteException;

import adsapi.AdRequest;

import adsclient.AdConfig;
import adsclient.AdFlags;
import adsclient.AdManager;
import adsclient.AdManagerBuilder;
import adsclient.AdService;
import adsclient.MobileAdsInitializer;
import adsclient.RequestData;
import adsclient.RequestFactory;

import adsinternal.AdLogger;
import adsinternal.CrashReporter;
import adsinternal.LoadCallbackWrapper;
import adsinternal.ResponseHolder;

/**
 * Runs the same load steps as the synchronous path in AppOpenAd.load, on the background executor.
 */
public final class LoadTask implements Runnable {

    public LoadTask(Context context, String adUnitId, AdRequest request, AppOpenAd.LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        // The only constructor fixes variant at 1, so run always applies AdFlags(1).
        variant = 1;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final Context context = this.context;
        final String adUnitId = this.adUnitId;
        final AdRequest request = this.request;
        final int variant = this.variant;
        final AppOpenAd.LoadCallback callback = this.callback;
        try {
            try {
                RequestData requestData = request.requestData;
                ResponseHolder holder = new ResponseHolder();
                RequestFactory requestFactory = RequestFactory.INSTANCE;
                AdConfig adConfig = AdConfig.getConfig();
                AdService adService = MobileAdsInitializer.INSTANCE.adService;
                AdManagerBuilder builder = new AdManagerBuilder(adService, context, adConfig, adUnitId, holder);
                AdManager adManager = (AdManager) builder.create(context, false);
                if (adManager != null) {
                    // Variant 3 leaves the manager's flags unset.
                    if (variant != 3) {
                        AdFlags flags = new AdFlags(variant);
                        adManager.setFlags(flags);
                    }
                    adManager.setCallback(new LoadCallbackWrapper(callback, adUnitId));
                    adManager.setRequest(requestFactory.create(context, requestData));
                }
            } catch (RemoteException e) {
                AdLogger.error("#007 Could not call remote method.", e);
            }
        } catch (IllegalStateException e) {
            CrashReporter.forContext(context).report(e, "AppOpenAd.load");
        }
    }

    public final AppOpenAd.LoadCallback callback;

    public final Context context;

    public final String adUnitId;

    public final AdRequest request;

    public final int variant;

}
