/*
 * Checks ApiClient's calls against a LocalAdServer that records each request line, its headers and
 * its body. The configuration, ad network id and waterfall calls answer through ApiCallback. Each
 * callback drops its success value, error model or exception into a one-slot queue that the test
 * polls. Every call is checked for the SDK headers. The waterfall call is also checked for its
 * parsed entries, request id, JSON body and user-id header, and for its error and
 * transport-failure paths. The error-report and Sentry calls take no callback, so the test waits
 * for their requests to appear at the server.
 */
package ir.tapsell.plus.network;

import static ir.tapsell.plus.PlusTestSupport.request;
import static ir.tapsell.plus.PlusTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.LocalAdServer;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallRequestModel;
import ir.tapsell.plus.sentry.model.SentryEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Holds one result at a time. add throws when the queue is full, so each call's result must be
     * polled before the next call answers.
     */
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(1);
    private LocalAdServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits up to ten seconds and returns null on timeout, which makes the caller's next assertion
     * fail.
     */
    private Object result() throws InterruptedException {
        return results.poll(10, TimeUnit.SECONDS);
    }

    /** The headers of the first request whose line starts with prefix, once it has come. */
    private Map<String, List<String>> headersOf(String prefix) throws InterruptedException {
        // Polls the recorded requests every 10 ms, up to 1000 times (about ten seconds), since a
        // request may be recorded after the call that sent it has returned.
        for (int i = 0; i < 1000; i++) {
            for (int n = 0; n < server.requests.size(); n++) {
                // requests and headers are parallel lists: the headers at index n belong to the
                // request line at index n.
                if (server.requests.get(n).startsWith(prefix)) return server.headers.get(n);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no request " + prefix);
    }

    private void assertSdkHeaders(Map<String, List<String>> headers) {
        assertEquals(AppConfig.getInstance().getUserAgent(), headers.get("User-Agent").get(0));
        assertEquals("2.2.3", headers.get("sdk-version-name").get(0));
        assertEquals("200200399", headers.get("sdk-version-code").get(0));
    }

    @Test
    public void callsReachTheServerWithHeadersAndBodiesAndParseItsAnswers() throws Exception {
        // The server answers the config call with this setting in its settings map, which the
        // success callback hands over for comparison.
        server.settings.put("config.refresh", "60");
        ApiClient.fetchSdkConfigurations("secret", new ApiCallback<SdkConfigurationModel, DefaultErrorModel>() {
            public void onSuccess(Call call, SdkConfigurationModel response) {
                results.add(response.settings);
            }

            public void onApiError(Call call, DefaultErrorModel error) {
                results.add(error);
            }

            public void onRequestError(Call call, Throwable t) {
                results.add(t);
            }
        });
        assertEquals(Map.of("refresh", "60"), result());
        assertSdkHeaders(headersOf("GET /config"));
        assertEquals("android", headersOf("GET /config").get("platform").get(0));

        server.settings.put("id.FACEBOOK", "fb-app");
        // The expected map holds both the id placed in AppConfig and the one set on the server, so
        // the result combines the two.
        AppConfig.getInstance().adNetworkIds.put("APPLOVIN", "al-app");
        ApiClient.fetchAdNetworkList("app1", new ApiCallback<AdNetworkListModel, DefaultErrorModel>() {
            public void onSuccess(Call call, AdNetworkListModel response) {
                results.add(response.ids);
            }

            public void onApiError(Call call, DefaultErrorModel error) {
                results.add(error);
            }

            public void onRequestError(Call call, Throwable t) {
                results.add(t);
            }
        });
        assertEquals(Map.of("APPLOVIN", "al-app", "FACEBOOK", "fb-app"), result());
        assertSdkHeaders(headersOf("POST /app1/ids"));

        // Each comma-separated entry is NETWORK:zoneId, with an optional third part that becomes
        // the unitId extra param. Two entries are given, so index 1 is the Mintegral one.
        server.settings.put("waterfall.zone1", "FACEBOOK:fb-1,MINTEGRAL:mt-1:unit-1");
        ApiCallback<WaterfallModel, DefaultErrorModel> waterfallCallback = new ApiCallback<WaterfallModel, DefaultErrorModel>() {
            public void onSuccess(Call call, WaterfallModel response) {
                results.add(response);
            }

            public void onApiError(Call call, DefaultErrorModel error) {
                results.add(error);
            }

            public void onRequestError(Call call, Throwable t) {
                results.add(t);
            }
        };
        WaterfallRequestModel body = new WaterfallRequestModel("device", "app1", "2.2.3", "ir.welvitor", 1.5, 2.5);
        body.setSize("320x50");
        ApiClient.fetchWaterfall("app1", "zone1", body, waterfallCallback);
        WaterfallModel waterfall = (WaterfallModel) result();
        assertEquals(2, waterfall.getWaterfall().size());
        assertEquals(AdNetworkEnum.MINTEGRAL, waterfall.getWaterfall().get(1).getName());
        assertEquals("mt-1", waterfall.getWaterfall().get(1).getZoneId());
        assertEquals("unit-1", waterfall.getWaterfall().get(1).getExtraParams().get("unitId"));
        // The request id begins with the app and zone joined by dashes, "app1-zone1-". The rest of
        // the id is not checked.
        assertTrue(waterfall.getRequestId().startsWith("app1-zone1-"));
        // The body is sent as JSON and includes the size set on the request model.
        assertTrue(request(server, "POST /waterfall/app1/zone1").contains("\"size\":\"320x50\""));
        assertSdkHeaders(headersOf("POST /waterfall/app1/zone1"));
        // The shorter prefix matches the first waterfall request recorded, which is the one above.
        assertEquals(AppConfig.getInstance().getUserId(), headersOf("POST /waterfall/").get("user-id").get(0));

        // A code of 400 and above parses into the error model; a transport failure is a request error.
        ApiClient.fetchWaterfall("app1", "unknown", body, waterfallCallback);
        assertTrue(result() instanceof DefaultErrorModel);
        // From here on the client targets a loopback port where no server is expected, so the
        // callback receives an IOException through onRequestError instead of an error model.
        System.setProperty(LocalAdServer.SETTING, "http://127.0.0.1:1/");
        ApiClient.fetchWaterfall("app1", "zone1", body, waterfallCallback);
        assertTrue(result() instanceof java.io.IOException);
    }

    @Test
    public void fireAndForgetCallsPostTheirBodies() throws Exception {
        // Neither call takes a callback, so nothing is awaited here. The assertions below wait
        // through headersOf.
        ApiClient.sendErrorReport(RuntimeEnvironment.getApplication(), "Ad is not ready", "PLUS_SHOW_ERROR");
        SentryEvent event = new SentryEvent();
        event.event_id = "e1";
        event.message = "crash";
        // The Sentry event is posted to the full URL given, here on the local server, with the
        // auth string sent as the X-Sentry-Auth header.
        ApiClient.sendSentryEvent(event, server.baseUrl() + "api/1/store/", "Sentry sentry_key=k");

        assertEquals("Sentry sentry_key=k", headersOf("POST /api/1/store/").get("X-Sentry-Auth").get(0));
        assertTrue(request(server, "POST /api/1/store/").contains("\"message\":\"crash\""));
        // Called only to wait until the error-log request has arrived, before its body is read.
        headersOf("POST /sdk-error-log");
        String log = request(server, "POST /sdk-error-log");
        assertTrue(log, log.contains("\"message\":\"Ad is not ready\"") && log.contains("\"type\":\"PLUS_SHOW_ERROR\"")
                && log.contains("\"packageName\":\"ir.welvitor\""));
        assertNotNull(headersOf("POST /sdk-error-log").get("User-Agent"));
    }
}
