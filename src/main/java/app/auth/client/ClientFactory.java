package app.auth.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class ClientFactory extends api.ApiSpec.ClientBuilder<signin.AuthClient, ConnectionOptions> {

    @Override
    public final api.ApiSpec.Client createClient(Context context, Looper looper, ClientSettings clientSettings, api.ApiSpec.Options apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The cast throws ClassCastException unless apiOptions is a ConnectionOptions; a null
        // value passes the cast.
        ConnectionOptions connectionOptions = (ConnectionOptions) apiOptions;
        return new signin.AuthClient(context, looper, clientSettings, connectionOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
