/*
 * Builds the Retrofit service used for ad-server calls and the OkHttp client behind it. createApi
 * keeps one Retrofit instance behind a weak reference, so it is rebuilt after being collected, and
 * each call creates a fresh ApiService from it. Every client built here shares the static logging
 * interceptor, adds the User-Agent interceptor and uses TokenInterceptor to answer authentication
 * challenges. Below API 23 it also sets an SSL socket factory made from the platform's default
 * trust manager.
 */
package network;

import android.os.Build;

import androidx.annotation.NonNull;

import config.ApiKeyStore;

import executor.AppExecutors;

import ir.tapsell.sdk.api.ApiService;

import log.Logger2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {

    /**
     * Level NONE, so this interceptor logs nothing unless its level is changed elsewhere.
     */
    public static final HttpLoggingInterceptor loggingInterceptor;

    static {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor = interceptor;
    }

    public static WeakReference<Retrofit> retrofitRef;

    public static Object createApi() {
        Retrofit retrofit = retrofitRef == null ? null : retrofitRef.get();
        if (retrofit == null) {
            // The reference is read again under the lock so that two racing callers don't each
            // build a Retrofit instance.
            synchronized (Retrofit.class) {
                retrofit = retrofitRef == null ? null : retrofitRef.get();
                if (retrofit == null) {
                    // The base URL comes from a system property, with a built-in fallback.
                    String serverUrl = System.getProperty("welvitor.adServer", "https://api.adservice.example/v2/");

                    retrofitRef = new WeakReference<>(retrofit = new Retrofit.Builder()
                            .client(buildHttpClient())
                            .baseUrl(serverUrl)
                            .callbackExecutor(AppExecutors.callbackExecutor())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build());
                }
            }
        }
        return retrofit.create(ApiService.class);
    }

    public static OkHttpClient buildHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(loggingInterceptor);

        builder.addInterceptor(new UserAgentInterceptor());

        builder.authenticator(new TokenInterceptor());

        // Before API 23, set a socket factory built on the platform's default trust manager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // If getTrustManagers fails it returns an empty array, so indexing [0] throws. The
                // outer catch then logs it, and the client keeps no custom socket factory.
                final X509TrustManager defaultTrustManager = (X509TrustManager) getTrustManagers()[0];
                SSLSocketFactory sslSocketFactory = null;
                try {
                    final SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(
                            null, new TrustManager[]{defaultTrustManager}, null);
                    sslSocketFactory = sslContext.getSocketFactory();
                } catch (Exception e) {
                    Logger2.logError("Failure in initializing SSL Context for OKHttp");
                }
                // When the SSLContext cannot be built, the builder keeps OkHttp's default socket
                // factory.
                if (sslSocketFactory != null) {
                    final X509TrustManager trustManager =
                            (X509TrustManager) getTrustManagers()[0];
                    if (trustManager == null) {
                        throw new NullPointerException("trustManager == null");
                    }
                    builder.sslSocketFactory(sslSocketFactory, trustManager);
                }
            } catch (Exception e) {
                Logger2.logError("Failed setting SSLFactory for prior 23 device");
            }
        }
        return builder.build();
    }

    /**
     * Get the default trust manager for SSL
     */
    public static TrustManager[] getTrustManagers() {
        try {
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Only a single X509TrustManager is accepted, since callers cast element 0 to that
            // type.
            if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
                return trustManagers;
            }
        } catch (Exception e) {
            Logger2.logError("Failure in getting trust manager for OKHttp");
        }
        return new TrustManager[0];
    }
    /**
     * Sets the User-Agent header on every outgoing request from the value held in ApiKeyStore.
     */
    public static final class UserAgentInterceptor implements Interceptor {

        @Override
        @NonNull
        public final Response intercept(Interceptor.Chain chain) throws IOException{

            Request requestOriginal = chain.request();

            Request.Builder requestBuilder = requestOriginal.newBuilder();

            String userAgent = ApiKeyStore.instance.userAgent;


            // A null user agent is sent as an empty header rather than omitted.
            requestBuilder.header("User-Agent", userAgent == null ? "" : userAgent);

            // Method and body are reapplied unchanged, so the User-Agent header is the only
            // difference from the original request.
            requestBuilder.method(requestOriginal.method(), requestOriginal.body());

            Request request = requestBuilder.build();

            return chain.proceed(request);
        }
    }

}
