/*
 * Checks crash reporting end to end against a local server. After initialization, the installed
 * default handler reports SDK crashes from background threads as store requests and swallows them,
 * and passes other crashes on to the handler it replaced. A manual captureEvent sends a message at
 * its level. setUp resets the SDK and server, posts a battery broadcast and swaps in a recording
 * default handler; tearDown restores the previous handler, so each test sees only the handler
 * chain it builds.
 */
package app.reporting;

import static ir.tapsell.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import adserver.LocalAdServer;
import ir.tapsell.sdk.SdkTestSupport;
import ir.tapsell.sdk.TapsellPlatform;
import ir.tapsell.sdk.utils.ConfigUtils;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {

    private LocalAdServer server;
    private Application app;
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Crashes that the SDK's handler passed on to the handler it replaced.
     */
    private final List<Throwable> passedOn = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // Level 45 of scale 50 is the battery state the report must show as 90 percent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // A recorder stands in as the default handler, so any crash passed on is kept in passedOn
        // and nothing ends the test run.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
    }

    @After
    public void tearDown() {
        // Restored so that the handler the SDK installed does not outlive the test.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        server.stop();
    }

    private static Throwable crashAt(String className) {
        IllegalStateException cause = new IllegalStateException("broken state");
        cause.setStackTrace(new StackTraceElement[]{new StackTraceElement(className, "run", "Task.java", 42)});
        return new RuntimeException(cause);
    }

    /**
     * Only POST requests to an /api/ path count as stored events; each recorded request is its
     * first line, a newline, and then the body.
     */
    private List<String> storedEvents() {
        List<String> events = new ArrayList<>();
        for (String request : server.requests) {
            if (request.startsWith("POST /api/")) {
                events.add(request);
            }
        }
        return events;
    }

    /**
     * The store address must be in the server settings before initialize fetches the config; the
     * returned handler is the one installed during initialization.
     */
    private Thread.UncaughtExceptionHandler initializeWithSentryUrl(String sentryUrl) throws Exception {
        server.settings.put("sentryUrl", sentryUrl);
        TapsellPlatform.initialize(app, "developer-1");
        await(() -> ConfigUtils.getConfig() != null);
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    @Test
    public void anSdkCrashOnABackgroundThreadIsReportedAndSwallowed() throws Exception {
        Thread.UncaughtExceptionHandler handler = initializeWithSentryUrl("https://abc123@crash.store.example/api/7/store/");

        // The thread is never started; the handler is called directly, as the runtime would call
        // it.
        handler.uncaughtException(new Thread("worker"), crashAt("ir.tapsell.sdk.AdShowTask"));

        await(() -> storedEvents().size() == 1);
        // The crash is reported but not passed on, so it does not end the app.
        assertTrue(passedOn.isEmpty());
        String request = storedEvents().get(0);
        // The request path comes from the store URL, and the auth header carries the key from that
        // URL's user-info part.
        assertTrue(request.startsWith("POST /api/7/store/\n"));
        int index = server.requests.indexOf(request);
        assertEquals("Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=abc123",
                server.headers.get(index).get("X-Sentry-Auth").get(0));
        // The text after the first newline is the JSON event.
        JsonObject event = JsonParser.parseString(request.substring(request.indexOf('\n') + 1)).getAsJsonObject();
        assertEquals("error", event.get("level").getAsString());
        JsonObject exception = event.getAsJsonObject("exception").getAsJsonArray("values").get(0).getAsJsonObject();
        // The report describes the cause, not the RuntimeException wrapping it, with the frame's
        // class as the module and its line number.
        assertEquals("java.lang.IllegalStateException", exception.get("type").getAsString());
        assertEquals("broken state", exception.get("value").getAsString());
        JsonObject frame = exception.getAsJsonObject("stacktrace").getAsJsonArray("frames").get(0).getAsJsonObject();
        assertEquals("ir.tapsell.sdk.AdShowTask", frame.get("module").getAsString());
        assertEquals(42, frame.get("lineno").getAsInt());
        JsonObject contexts = event.getAsJsonObject("contexts");
        // 45 of 50 is 0.9, reported as 90.
        assertEquals(90.0, contexts.getAsJsonObject("device").get("battery_level").getAsDouble(), 0.01);
        assertEquals(app.getPackageName(), contexts.getAsJsonObject("app").get("app_identifier").getAsString());
        assertEquals("Android", contexts.getAsJsonObject("os").get("name").getAsString());
        assertEquals("4.8.4", contexts.getAsJsonObject("tapsell_sdk").get("sdk_version_name").getAsString());
        assertEquals(app.getPackageName(), event.getAsJsonObject("tags").get("app_id").getAsString());
    }

    @Test
    public void mainThreadAndOutsideCrashesReachThePreviousHandler() throws Exception {
        // A URL that cannot be parsed makes the SDK fall back to its own store path and key.
        Thread.UncaughtExceptionHandler handler = initializeWithSentryUrl("https://not a store url/");
        // The SDK's handler keeps the recorder from setUp as the handler it passes crashes on to.
        Thread.UncaughtExceptionHandler recorder = ((CrashHandler) handler).defaultHandler;

        Throwable outside = crashAt("com.example.Game");
        handler.uncaughtException(new Thread("worker"), outside);
        Throwable onMain = crashAt("ir.tapsell.sdk.TapsellPlatform");
        handler.uncaughtException(Looper.getMainLooper().getThread(), onMain);

        // One event is stored for the two crashes.
        await(() -> storedEvents().size() == 1);
        // Both crashes are passed on, in order: one thrown outside SDK code, and one from SDK code
        // but on the main thread.
        assertEquals(List.of(outside, onMain), passedOn);
        // After passing a crash on, the previous handler is the default handler again.
        assertSame(recorder, Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(storedEvents().get(0).startsWith("POST /api/63/store/\n"));
        int index = server.requests.indexOf(storedEvents().get(0));
        assertTrue(server.headers.get(index).get("X-Sentry-Auth").get(0).endsWith("sentry_key=SENTRY_KEY"));
    }

    @Test
    public void captureEventSendsAMessageAtItsLevelAndOnlyLogsAFailure() throws Exception {
        SentryManager.getInstance().captureEvent(app, "zone list is empty", SentryLevel.WARNING);
        // A null context makes this send fail; the failure is only logged, without a throwable
        // attached, and no second event is expected.
        SentryManager.getInstance().captureEvent(null, "no context", SentryLevel.ERROR);

        await(() -> storedEvents().size() == 1);
        JsonObject event = JsonParser.parseString(storedEvents().get(0).split("\n", 2)[1]).getAsJsonObject();
        assertEquals("warning", event.get("level").getAsString());
        assertEquals("zone list is empty", event.getAsJsonObject("message").get("message").getAsString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == android.util.Log.ERROR
                && log.throwable == null && log.msg.contains("NullPointerException")));
    }

    @Test
    public void theAuthHeaderTakesTheKeyOfAWellFormedStoreUrlOnly() {
        // The key is the part before the @ of an https store URL.
        assertEquals("Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=k9",
                SentryManager.buildAuthHeader("https://k9@crash.store.example/api/12/store/"));
        // A localhost host, a plain http scheme, or a null URL each give null instead of a header.
        assertNull(SentryManager.buildAuthHeader("https://k9@localhost/api/12/store/"));
        assertNull(SentryManager.buildAuthHeader("http://k9@crash.store.example/api/12/store/"));
        assertNull(SentryManager.buildAuthHeader(null));
    }
}
