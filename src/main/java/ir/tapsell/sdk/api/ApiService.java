/*
 * The SDK's HTTP endpoints, described for Retrofit. Paths are relative to the client's base URL. A
 * call is sent only when it is executed or enqueued. The token and configuration calls
 * authenticate with the developer key. The suggestion calls carry the authorization token, the
 * platform name and a JSON body.
 */
package ir.tapsell.sdk.api;

import ir.tapsell.sdk.models.requestModels.RequestAdSuggestionJsonParams;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.models.responseModels.TokenModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListDirectResponseModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeBannerResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The SDK's API. The suggestion requests carry the stored token; a 401 makes TokenInterceptor
 * fetch a new one with the developer key and retry.
 */
public interface ApiService {

    /**
     * Returns the token the suggestion calls send in their authorization header.
     */
    @GET("token")
    Call<TokenModel> requestToken(@Header("developer-key") String developerKey);

    @GET("sdk/configuration")
    Call<SdkConfigurationResponseModel> getSdkConfigurations(@Header("developer-key") String developerKey);

    /**
     * Direct ad suggestions. sdk-platform carries the platform's name, for example "TAPSELL".
     */
    @POST("suggestions/direct")
    Call<SuggestionListDirectResponseModel> getAllSuggestions(@Header("authorization") String authorization,
            @Header("sdk-platform") String sdkPlatform, @Body RequestAdSuggestionJsonParams params);

    /**
     * Same headers and body as the direct call, but answered with native banner suggestions.
     */
    @POST("suggestions/native-banner")
    Call<SuggestionListNativeBannerResponseModel> getNativeBannerSuggestions(@Header("authorization") String authorization,
            @Header("sdk-platform") String sdkPlatform, @Body RequestAdSuggestionJsonParams params);
}
