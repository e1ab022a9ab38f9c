package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Objects;

import gmscommon.Feature;

import gmsapicall.ConnectionCallbacks;
import gmsapicall.OnConnectionFailedListener;

import gmsinternal.ClientSettings;
import gmsinternal.GmsClient;
import gmsinternal.TelemetryOptions;

import gmsfeatures.Features;

/**
 * Binder client for the client-telemetry service.
 */
public final class TelemetryServiceClient extends GmsClient
{

    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, settings, callbacks, failedListener);
        this.options = options;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields a null interface instead of a stub.
        if (binder == null) {
            return null;
        }
        // In the same process queryLocalInterface returns the local object, which is used
        // directly; otherwise the binder is wrapped in a new stub. The descriptor must equal
        // getServiceDescriptor.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryServiceStub ? (TelemetryServiceStub) localInterface : new TelemetryServiceStub(binder);
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return Features.TELEMETRY_FEATURES;
    }

    @Override
    public final Bundle t() {
        TelemetryOptions telemetryOptions = options;
        // Null options throw NullPointerException here.
        Objects.requireNonNull(telemetryOptions);
        Bundle bundle = new Bundle();
        // The "api" key is added only when apiName is set; otherwise the bundle is empty.
        if(telemetryOptions.apiName != null) {
            bundle.putString("api", telemetryOptions.apiName);
        }

        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean y() {
        return true;
    }
}
