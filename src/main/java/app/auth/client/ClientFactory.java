/*
 * Builds a signin.AuthClient for a Google Play services Api by passing the caller's context,
 * looper, client settings, options and both callbacks straight to its constructor.
 */
package app.auth.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * The second type argument makes ConnectionOptions the options type this builder accepts.
 */
public final class ClientFactory extends Api.AbstractClientBuilder<signin.AuthClient, ConnectionOptions> {

    // Called through Api.AbstractClientBuilder, options that are not a ConnectionOptions throw
    // ClassCastException; null passes.
    @Override
    public final signin.AuthClient buildClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionOptions connectionOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Each call makes a new client; nothing is cached between builds.
        return new signin.AuthClient(context, looper, clientSettings, connectionOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
