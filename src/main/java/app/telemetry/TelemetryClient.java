package app.telemetry;

import android.content.Context;

import tasks.Task;

import gmscommon.Feature;

import gmsapi.Api;
import gmsapi.GoogleApi;

import gmsapicall.TaskCall;

import gmsinternal.TelemetryData;
import gmsinternal.TelemetryOptions;

import gmsfeatures.Features;

public final class TelemetryClient extends GoogleApi<TelemetryOptions>
{

    public static final ClientBuilder clientFactory;
    public static final Api<TelemetryOptions> clientApi;

    /**
     * The key and factory are created once, when the class loads, so every TelemetryClient shares
     * one clientApi.
     */
    static
    {
        final Api.ClientKey key = new Api.ClientKey<>();
        clientFactory = new ClientBuilder();
        clientApi = new Api<>("ClientTelemetry.API", clientFactory, key);
    }

    public TelemetryClient(Context context) {
        // Always uses the default options and default settings.
        super(context, clientApi, TelemetryOptions.DEFAULT, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task<Void> sendTelemetry(TelemetryData data) {
        final TelemetryCall impl = new TelemetryCall(data, 0);
        TaskCall.Builder builder = new TaskCall.Builder<>();
        // The call needs the telemetry feature on the service side, and automatic resolution is
        // turned off.
        builder.features = (new Feature[]{Features.TELEMETRY_FEATURE});
        builder.autoResolve = false;
        builder.execute = impl;
        return c(2, builder.build());
    }
}
