/*
 * Api client type that can disconnect and receive a sign-in result.
 */
package app.auth.client;

import com.google.android.gms.common.api.Api;

public interface ConnectionListener extends Api.Client {

    void disconnect();
    void onResult(signin.AuthResult signInResult);
}
