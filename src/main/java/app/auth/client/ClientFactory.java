package app.auth.client;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends api.ApiSpec.ClientBuilder<signin.AuthClient, ConnectionOptions> {

    @Override
    public final api.ApiSpec.Client createClient(Context context, Looper looper, common.ClientConfig clientSettings, api.ApiSpec.Options apiOptions, api.ClientConnection.Callbacks connectionCallbacks, api.ClientConnection.FailureListener onConnectionFailedListener) {
        // The cast throws ClassCastException unless apiOptions is a ConnectionOptions; a null
        // value passes the cast.
        ConnectionOptions connectionOptions = (ConnectionOptions) apiOptions;
        throw null;
    }
}
