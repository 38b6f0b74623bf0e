/*
 * Answers an authentication challenge by fetching a new token with the stored API key and then
 * resending the failed request with an authorization header.
 */
package network;

import config.ApiKeyStore;

import ir.tapsell.sdk.SdkPreferences;
import ir.tapsell.sdk.api.ApiService;
import ir.tapsell.sdk.models.responseModels.TokenModel;

import java.io.IOException;

import log.Logger2;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Route;

import retrofit2.Response;

/**
 * Requests a new token and returns the original request with it set as the authorization header.
 */
public final class TokenInterceptor implements Authenticator {

    @Override
    public Request authenticate(Route route, okhttp3.Response response) throws IOException {

        // The token call goes through a client built the same way, including this authenticator.
        // execute() runs synchronously on the thread handling the challenge.
        ApiService api = (ApiService) ApiClientFactory.createApi();

        Response<TokenModel> tokenModelResponse = api.requestToken(ApiKeyStore.getApiKey()).execute();

        if (tokenModelResponse.isSuccessful()) {

            String tokenKey = tokenModelResponse.body().getToken();
            // The token is kept both in Logger2.token and in preferences before the header is
            // built.
            Logger2.token = tokenKey;

            SdkPreferences.getInstance().saveString("authorization", tokenKey);

            // Now retry with refreshed token
            Request retryRequest = response.request();
            Request.Builder retryRequestBuilder = retryRequest.newBuilder();
            retryRequestBuilder.header("authorization", Logger2.getAuthorization());

            return retryRequestBuilder.build();
        }

        // Returning null tells OkHttp not to retry, so the challenged response is delivered as it
        // is.
        return null;
    }
}
