// Stand-in for Google Play services' sign-in client (a sign-in service, not rebuilt here): it keeps
// what ClientFactory builds it from, and connects to nothing.
package signin;

import android.content.Context;
import android.os.Looper;

import app.auth.client.ConnectionListener;
import app.auth.client.ConnectionOptions;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class AuthClient implements ConnectionListener {
    public final Context context;
    public final Looper looper;
    public final ClientSettings clientSettings;
    public final ConnectionOptions options;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener;

    public AuthClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.clientSettings = clientSettings;
        this.options = options;
        this.connectionCallbacks = connectionCallbacks;
        this.onConnectionFailedListener = onConnectionFailedListener;
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void onResult(AuthResult signInResult) {
    }
}
