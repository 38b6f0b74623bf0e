// Stand-in for the API description of Google Play services' sign-in client (a sign-in service,
// not rebuilt here): only the builder, client and options types that app.auth.client names.
package api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class ApiSpec {

    /** Builds a client of type C from its settings, options and listeners. */
    public abstract static class ClientBuilder<C extends Client, O extends Options> {
        public abstract Client createClient(Context context, Looper looper, ClientSettings clientSettings, Options apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener);
    }

    public interface Client {
    }

    public interface Options {
    }
}
