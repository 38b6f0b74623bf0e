/*
 * Sends the SDK's HTTP requests through one shared OkHttp client built in the static block. Except
 * for the Sentry upload, each method joins a base URL, taken from the "welvitor.adServer" system
 * property or a built-in default when it is unset, with a path, then enqueues the call
 * asynchronously. Fetch methods hand the response to the caller's ApiCallback; report methods pass
 * EMPTY_CALLBACK, so their results and failures are dropped.
 */
package ir.tapsell.plus.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import ir.tapsell.plus.ClassChecker;
import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.LocationEuropean;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallReportModel;
import ir.tapsell.plus.model.WaterfallRequestModel;
import ir.tapsell.plus.sentry.model.SentryEvent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    /**
     * Shared by all request methods; built once in the static block when the class loads.
     */
    private static final OkHttpClient httpClient;

    /**
     * Handles the responses of fire-and-forget reports by doing nothing in each of the three
     * outcomes.
     */
    private final static ApiCallback<Void, DefaultErrorModel> EMPTY_CALLBACK = new ApiCallback<Void, DefaultErrorModel>() {
        @Override
        public void onSuccess(Call call, Void emptyResponse) {

        }

        @Override
        public void onApiError(Call call, DefaultErrorModel emptyError) {

        }

        @Override
        public void onRequestError(Call call, Throwable requestError) {

        }
    };

    /**
     * NONE keeps the logging interceptor from writing any request or response details.
     */
    private final static HttpLoggingInterceptor.Level LOG_LEVEL = HttpLoggingInterceptor.Level.NONE;

    /**
     * Content type of every JSON body posted by this class.
     */
    private final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");


    static {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(LOG_LEVEL);
        builder.addInterceptor(interceptor);

        // Adds a User-Agent header, read from AppConfig at the time of each request, to every call
        // through this client; rebuilding with the original method and body leaves the request
        // otherwise unchanged.
        builder.addInterceptor(new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request original = chain.request();

                String userAgent = AppConfig.getInstance().getUserAgent();

                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("User-Agent", userAgent)
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        httpClient = builder.build();
    }

    /**
     * Posts, as JSON, an error log that ClassChecker builds from the context, message and type;
     * the outcome is ignored.
     */
    public static void sendErrorReport(Context ctx, String message, String type) {

        Logger2.log(false, "WebServices", "sendErrorReport");

        Request.Builder builder = new Request.Builder()
                .url(System.getProperty("welvitor.adServer", "https://api.adnetwork.example/v2/") + "sdk-error-log")
                .method("POST",
                        RequestBody.create(
                                JSON_MEDIA_TYPE,
                                new Gson().toJson(
                                        ClassChecker.createErrorLog(
                                                ctx,
                                                message,
                                                type
                                        )
                                )
                        )
                );

        Request request = builder.build();
        httpClient.newCall(request).enqueue(EMPTY_CALLBACK);
    }

    public static void fetchSdkConfigurations(String secretKey, ApiCallback<SdkConfigurationModel, DefaultErrorModel> callback) {

        Logger2.log(false, "WebServices", "getSdkConfigurations");

        // The secret key is concatenated directly into the query string.
        String url = System.getProperty("welvitor.adServer", "https://sdk.adnetwork.example/") + "config?secretKey=" + secretKey;

        // Sends the platform and the SDK version name and code as headers; the GET has no body.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json")
                .addHeader("platform", "android")
                .addHeader("sdk-version-name", "2.2.3")
                .addHeader("sdk-version-code", String.valueOf(200200399))
                .method("GET", null);

        Request request = builder.build();
        // The response reaches the caller's callback on an OkHttp worker thread.
        httpClient.newCall(request).enqueue(callback);
    }

    public static void fetchEuropeanLocation(ApiCallback<LocationEuropean, DefaultErrorModel> callback) {

        Logger2.log(false, "WebServices", "getSdkConfigurations");

        // This GET carries no headers beyond the User-Agent added by the interceptor.
        Request.Builder builder = new Request.Builder()
                .url(System.getProperty("welvitor.adServer", "https://api.adnetwork.example/v2/") + "location/european")
                .method("GET", null);

        Request request = builder.build();
        httpClient.newCall(request).enqueue(callback);
    }

    public static void sendRequestEvents(String requestId, WaterfallReportModel model) {

        Logger2.log(false, "WebServices", "sendRequestEvents() Called.");

        // String.replace inserts the request id literally, so an id of "r7" gives the base
        // followed by "event/request/r7".
        String url = System.getProperty("welvitor.adServer", "https://sdk.adnetwork.example/")
                + "event/request/{requestId}".replace(
                "{requestId}",
                requestId

        );

        Request.Builder builder = new Request.Builder()
                .url(url)
                .method("POST",
                        RequestBody.create(
                                JSON_MEDIA_TYPE,
                                new Gson().toJson(model)
                        )
                );

        Request request = builder.build();
        httpClient.newCall(request).enqueue(EMPTY_CALLBACK);
    }

    /**
     * Posts to the URL given by the caller instead of the configured base, with the caller's value
     * in the X-Sentry-Auth header.
     */
    public static void sendSentryEvent(SentryEvent sentry, String baseUrl, String authenticationHeader) {

        Logger2.log(false, "WebServices", "sending sentry event payload");

        Request.Builder builder = new Request.Builder()
                .url(baseUrl)
                .addHeader("X-Sentry-Auth", authenticationHeader)
                .method("POST",
                        RequestBody.create(
                                JSON_MEDIA_TYPE,
                                new Gson().toJson(sentry)
                        )
                );

        Request request = builder.build();
        ApiClient.httpClient.newCall(request).enqueue(EMPTY_CALLBACK);
    }

    public static void fetchAdNetworkList(String appId, ApiCallback<AdNetworkListModel, DefaultErrorModel> callback) {

        Logger2.log(false, "WebServices", "get ad network list");

        // An app id of "abc" gives the base followed by "abc/ids".
        String url = System.getProperty("welvitor.adServer", "https://sdk.adnetwork.example/")
                + "{appId}/ids".replace(
                "{appId}",
                appId
        );

        // The body is AppConfig's adNetworkIds serialized by Gson, posted with the platform and
        // SDK version headers.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("platform", "android")
                .addHeader("sdk-version-name", "2.2.3")
                .addHeader("sdk-version-code", String.valueOf(200200399))
                .method("POST",
                        RequestBody.create(
                                JSON_MEDIA_TYPE,
                                new Gson().toJson(
                                        AppConfig.getInstance().adNetworkIds
                                )
                        )
                );

        Request request = builder.build();
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Uses the same URL pattern as sendRequestEvents but the impression path; the report is
     * serialized to JSON and its result ignored.
     */
    public static void sendImpressionReport(String requestId, WaterfallReportModel model) {

        Logger2.log(false, "WebServices", "send report");

        String url = System.getProperty("welvitor.adServer", "https://sdk.adnetwork.example/")
                + "event/impression/{requestId}".replace(
                "{requestId}",
                requestId
        );

        Request.Builder builder = new Request.Builder()
                .url(url)
                .method("POST",
                        RequestBody.create(
                                JSON_MEDIA_TYPE,
                                new Gson().toJson(model)
                        )
                );

        Request request = builder.build();
        httpClient.newCall(request).enqueue(EMPTY_CALLBACK);
    }

    public static void fetchWaterfall(String appId, String zoneId, WaterfallRequestModel model,
                                      ApiCallback<WaterfallModel, DefaultErrorModel> callback) {

        Logger2.log(false, "WebServices", "get water fall");

        // The placeholders are replaced in turn, so app id "a1" and zone id "z9" give the base
        // followed by "waterfall/a1/z9".
        String url = System.getProperty("welvitor.adServer", "https://sdk.adnetwork.example/")
                + "waterfall/{appId}/{zoneId}".replace(
                "{appId}",
                appId
        ).replace(
                "{zoneId}",
                zoneId
        );

        // The user-id header is read from AppConfig at call time, next to the SDK version headers;
        // the request model becomes the JSON body.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("user-id", AppConfig.getInstance().getUserId())
                .addHeader("sdk-version-name", "2.2.3")
                .addHeader("sdk-version-code", String.valueOf(200200399))
                .method("POST",
                        RequestBody.create(
                                JSON_MEDIA_TYPE,
                                new Gson().toJson(model)
                        )
                );

        Request request = builder.build();
        httpClient.newCall(request).enqueue(callback);
    }
}
