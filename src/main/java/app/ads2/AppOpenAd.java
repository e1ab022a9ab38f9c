package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import androidx.activity.result.c_2;

import adsapi.AdInfo;
import adsapi.AdRequest;

import gmsinternal.Preconditions;

import adsclient.AdConfig;
import adsclient.AdFlags;
import adsclient.AdManager;
import adsclient.AdManagerBuilder;
import adsclient.AdService;
import adsclient.FlagRegistry;
import adsclient.MobileAdsInitializer;
import adsclient.RequestData;
import adsclient.RequestFactory;

import adsinternal.AdInitializer;
import adsinternal.AdLogger;
import adsinternal.AppExecutors;
import adsinternal.FeatureFlags;
import adsinternal.LoadCallbackWrapper;
import adsinternal.ResponseHolder;

/**
 * Base type for app-open ads; subclasses supply show and getAdInfo, and loading goes through the
 * static load method.
 */
public abstract class AppOpenAd {

    @Deprecated
    public static void load(final Context context, final String adUnitId, final AdRequest request, final LoadCallback callback) {
        // Null context or ad unit id, or a call off the main thread, fails here before any ads
        // setup runs.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

        AdInitializer.initialize(context);
        // Both flags must be on to hand the load to a background LoadTask; the return keeps the
        // synchronous path below from loading a second time.
        if ((Boolean) FeatureFlags.BACKGROUND_LOAD.getValue() && (Boolean) FlagRegistry.INSTANCE.flagStore.getValue(AdInitializer.APP_OPEN_FLAG)) {
            AppExecutors.backgroundExecutor.execute(new LoadTask(context,adUnitId,request,callback));
            return;
        }
        try {
            RequestData requestData = request.requestData;
            ResponseHolder holder = new ResponseHolder();
            RequestFactory requestFactory = RequestFactory.INSTANCE;
            AdConfig adConfig = AdConfig.getConfig();
            AdService adService = MobileAdsInitializer.INSTANCE.adService;
            AdManagerBuilder builder = new AdManagerBuilder(adService,context,adConfig,adUnitId, holder);
            AdManager adManager = (AdManager) builder.create(context,false);
            // A null manager ends the load without notifying the callback.
            if (adManager != null) {
                // Flag value 1 matches the variant that LoadTask always uses.
                AdFlags flags = new AdFlags(1);
                adManager.setFlags(flags);
                adManager.setCallback(new LoadCallbackWrapper(callback,adUnitId));
                adManager.setRequest(requestFactory.create(context, requestData));
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }

    }

    public abstract void show(final Activity activity);

    public abstract AdInfo getAdInfo();


    public abstract static class LoadCallback extends c_2 {}
}
