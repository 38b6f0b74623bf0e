/*
 * A static sender. The payload is turned into JSON on the caller's thread, and a background task
 * then builds the POST, sends it and closes the response. The target base is the event URL's
 * scheme, host and port unless the welvitor.adServer system property names another base, and the
 * URL's path is resolved against that base.
 */
package app.reporting;

import executor.AppExecutors;
import ir.tapsell.sdk.sentry.model.SentryEventPayload;
import ir.tapsell.sdk.utils.GsonHelper;
import log.Logger2;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends events to the crash-report store: the payload as JSON, with the X-Sentry-Auth header, on
 * the SDK's executor. A failure is logged.
 */
public final class SentryClient {

    /**
     * A single client is shared by every send, so its connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private SentryClient() {
    }

    public static void sendEvent(String url, String authHeader, SentryEventPayload payload) {
        // Serializing before queueing fixes the JSON now, so changes to payload after this call do
        // not alter what is sent.
        String json = GsonHelper.getCustomGson().toJson(payload);
        AppExecutors.execute(() -> {
            try {
                // HttpUrl.get throws on a malformed URL; the catch below turns that into a log
                // line.
                HttpUrl storeUrl = HttpUrl.get(url);
                String server = System.getProperty("welvitor.adServer",
                        storeUrl.scheme() + "://" + storeUrl.host() + ":" + storeUrl.port() + "/");
                Request request = new Request.Builder()
                        .url(HttpUrl.get(server).resolve(storeUrl.encodedPath().substring(1)))
                        .header("X-Sentry-Auth", authHeader)
                        .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json))
                        .build();
                // try-with-resources closes the response and frees its connection even though the
                // body is never read.
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        Logger2.error("SentryClient", "event not stored: HTTP " + response.code());
                    }
                }
            } catch (Exception e) {
                Logger2.error("SentryClient", "sending event failed: " + e.getMessage());
            }
        });
    }
}
