/*
 * Checks that ClientFactory builds an AuthClient holding exactly the objects it is given, and that
 * a call through the raw builder type with the other options kind fails. Also checks that the two
 * option kinds keep equals and hashCode consistent within a kind and unequal across kinds.
 */
package app.auth.client;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import signin.AuthClient;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void buildClientBuildsClientFromItsArguments() {
        Context context = RuntimeEnvironment.getApplication();
        ClientSettings settings = ClientSettings.createDefault(context);
        ConnectionOptions options = new ConnectionOptions();
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override public void onConnected(Bundle bundle) { }
            @Override public void onConnectionSuspended(int cause) { }
        };
        GoogleApiClient.OnConnectionFailedListener failure = (ConnectionResult result) -> { };

        AuthClient client = new ClientFactory().buildClient(
                context, Looper.getMainLooper(), settings, options, callbacks, failure);

        // assertSame rather than assertEquals: each argument must be stored as the same instance
        // it was passed as.
        assertSame(context, client.context);
        assertSame(Looper.getMainLooper(), client.looper);
        assertSame(settings, client.clientSettings);
        assertSame(options, client.options);
        assertSame(callbacks, client.connectionCallbacks);
        assertSame(failure, client.onConnectionFailedListener);
        // The call goes through the raw Api.AbstractClientBuilder type with EmptyOptions, and the
        // test expects that path to end in ClassCastException instead of a client.
        assertThrows(ClassCastException.class, () -> ((Api.AbstractClientBuilder) new ClientFactory()).buildClient(
                context, Looper.getMainLooper(), settings, EmptyOptions.DEFAULT, callbacks, failure));
        // Only requires that Scopes.DEFAULT_OPTIONS has been initialized.
        assertNotNull(Scopes.DEFAULT_OPTIONS);
    }

    @Test
    public void optionsOfOneKindAreEqualWithOneHash() {
        assertEquals(EmptyOptions.DEFAULT, new EmptyOptions());
        assertEquals(EmptyOptions.DEFAULT.hashCode(), new EmptyOptions().hashCode());
        assertEquals(new ConnectionOptions(), new ConnectionOptions());
        assertEquals(new ConnectionOptions().hashCode(), new ConnectionOptions().hashCode());
        // Checked in both directions so that equals stays symmetric across the two kinds.
        assertNotEquals(new ConnectionOptions(), EmptyOptions.DEFAULT);
        assertNotEquals(EmptyOptions.DEFAULT, new ConnectionOptions());
    }
}
