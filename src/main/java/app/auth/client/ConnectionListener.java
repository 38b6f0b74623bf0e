package app.auth.client;

/**
 * Client that also receives sign-in results and can be disconnected.
 */
public interface ConnectionListener extends api.ApiSpec.Client {

    void disconnect();
    void onResult(signin.AuthResult signInResult);
}
