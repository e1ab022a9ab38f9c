package app.telemetry;

import android.content.Context;
import android.os.Looper;

import gmsapi.Api;

import gmsapicall.ConnectionCallbacks;
import gmsapicall.OnConnectionFailedListener;

import gmsinternal.ClientSettings;
import gmsinternal.TelemetryOptions;

/**
 * The Api uses this factory to build telemetry clients.
 */
public final class ClientBuilder extends Api.AbstractClientBuilder
{

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object clientOptions, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        // Options must be TelemetryOptions, or the cast throws ClassCastException.
        TelemetryOptions options = (TelemetryOptions) clientOptions;
        return new TelemetryServiceClient(context, looper, settings, options, callbacks, failedListener);
    }
}
