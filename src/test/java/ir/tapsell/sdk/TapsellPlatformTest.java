/*
 * Checks the SDK's public entry points against a local ad server whose settings map decides the
 * configuration, zone types and expirations it serves. Each test starts from SdkTestSupport.reset
 * and calls initialize, requestAd or showAd. It then waits with await for the asynchronous results
 * and inspects the stored preferences, the server's recorded requests, the listener lists and the
 * started activity intents. The default uncaught exception handler is saved before each test and
 * restored after it, because initialize replaces it for the whole JVM.
 */
package ir.tapsell.sdk;

import static ir.tapsell.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;

import ad.suggestion.RepositoryManager;
import adserver.LocalAdServer;
import app.reporting.CrashHandler;
import config.ApiKeyStore;
import ir.tapsell.sdk.advertiser.TapsellAdActivity;

@RunWith(RobolectricTestRunner.class)
public class TapsellPlatformTest {

    private LocalAdServer server;
    private Application app;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // Saved before any test code runs, so tearDown puts back whatever handler was in place
        // before initialize installed its CrashHandler.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        server.stop();
    }

    @Test
    public void initializeStoresKeyConfigurationAndIdsOnce() throws Exception {
        // This setting is expected to come back as "iabEnabled":true inside the stored
        // configuration JSON.
        server.settings.put("iabEnabled", "true");
        TapsellPlatform.initialize(app, "developer-1");
        CrashHandler crashHandler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        // A second call with another key must change nothing: the handler, the stored key, the key
        // list and the single configuration request all still belong to the first call.
        TapsellPlatform.initialize(app, "developer-2");

        // The CrashHandler keeps the handler it replaced, so it can pass uncaught exceptions on to
        // it.
        assertSame(previousHandler, crashHandler.defaultHandler);
        assertSame(crashHandler, Thread.getDefaultUncaughtExceptionHandler());
        SharedPreferences preferences = SdkPreferences.getInstance().getSharedPreferences();
        // These three values are written after initialize returns, so the test waits for all of
        // them before reading any.
        await(() -> preferences.contains("iab-paid-user") && preferences.contains("app-set-id")
                && preferences.contains("advertising-client-id"));
        assertEquals("developer-1", preferences.getString("developer-key", null));
        assertEquals("[developer-1]", ApiKeyStore.instance.getApiKeys().toString());
        assertTrue(preferences.getString("sdk-configuration-key", "").contains("\"iabEnabled\":true"));
        assertTrue(preferences.getLong("config-expire", 0) > System.currentTimeMillis());
        // The default here is true, so this passes only if false was actually stored.
        assertFalse(preferences.getBoolean("iab-paid-user", true));
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).getId(),
                preferences.getString("advertising-client-id", null));
        assertEquals("app", preferences.getString("app-set-scope", null));
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("initialized successfully")));
        // Exactly one configuration GET shows the second initialize did not fetch again.
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("GET /sdk/configuration")).count());
    }

    @Test
    public void requestAdReportsEachValidationErrorThenDeliversTheAd() throws Exception {
        server.settings.put("zone.video-zone", "VIDEO");
        SdkTestSupport.RequestListener listener = new SdkTestSupport.RequestListener();
        // Called before initialize, this gives the first error. Each of the next four calls breaks
        // one input in turn.
        TapsellPlatform.requestAd(app, "video-zone", null, null, listener);
        TapsellPlatform.initialize(app, "developer-1");
        TapsellPlatform.requestAd(null, "video-zone", null, null, listener);
        TapsellPlatform.requestAd(app, "", null, null, listener);
        HashMap<String, String> badExtras = new HashMap<>();
        badExtras.put("", "value");
        TapsellPlatform.requestAd(app, "video-zone", badExtras, null, listener);
        ApiKeyStore keys = ApiKeyStore.instance;
        // A key store holding an empty key makes requestAd treat the SDK as not initialized,
        // giving the fifth error. The real store is put back before the request that should
        // succeed.
        ApiKeyStore.instance = new ApiKeyStore(app, "");
        TapsellPlatform.requestAd(app, "video-zone", null, null, listener);
        ApiKeyStore.instance = keys;
        // No await is needed here: all five validation errors are already in the list, in call
        // order, once the calls return.
        assertEquals("[Tapsell must be initialized before requesting ad, context is null, zoneId is invalid., "
                + "ExtraParams is not valid., Tapsell must be initialized before requesting ad]", listener.errors.toString());

        // Taken before the request so the ad's cache time can be checked to fall at or after it.
        long before = System.currentTimeMillis();
        TapsellPlatform.requestAd(app, "video-zone", null, null, listener);
        await(() -> listener.adIds.size() == 1);
        TapsellAd ad = (TapsellAd) RepositoryManager.getInstance(app).getAd(1, "video-zone", listener.adIds.get(0));
        assertEquals("video-zone", ad.getZoneId());
        assertTrue(ad.getCacheTime() >= before);

        // The server has no zone setting for this id, so the failure comes back asynchronously as
        // the sixth error, at index 5.
        TapsellPlatform.requestAd(app, "unknown-zone", null, null, listener);
        await(() -> listener.errors.size() == 6);
        assertEquals("Unknown zone: unknown-zone", listener.errors.get(5));
    }

    @Test
    public void showAdChecksTheAdThenStartsTheAdActivity() throws Exception {
        server.settings.put("zone.video-zone", "VIDEO");
        // With a 60000 ms expiration, an ad whose cache time is set to 0 is far past its expiry.
        server.settings.put("expiration.video-zone", "60000");
        // A zone type the SDK does not support, used to get the unsupported-type error.
        server.settings.put("zone.new-zone", "HOLOGRAM");
        TapsellPlatform.initialize(app, "developer-1");
        SdkTestSupport.RequestListener requests = new SdkTestSupport.RequestListener();
        TapsellPlatform.requestAd(app, "video-zone", null, null, requests);
        await(() -> requests.adIds.size() == 1);
        TapsellPlatform.requestAd(app, "video-zone", null, null, requests);
        await(() -> requests.adIds.size() == 2);
        TapsellPlatform.requestAd(app, "new-zone", null, null, requests);
        await(() -> requests.adIds.size() == 3);
        // The first video ad is the one shown successfully. The second is aged on the next line by
        // setting its cache time to 0, so showing it fails as expired.
        String adId = requests.adIds.get(0);
        ((TapsellAd) RepositoryManager.getInstance(app).getAd(1, "video-zone", requests.adIds.get(1))).setCacheTime(0);

        TapsellShowOptions options = new TapsellShowOptions();
        options.setBackDisabled(true);
        options.setWarnBackPressedDialogTitle("Leave?");
        SdkTestSupport.ShowListener listener = new SdkTestSupport.ShowListener();
        // The first show succeeds and marks the ad as shown, so showing the same id again gives
        // the "already shown" error.
        TapsellPlatform.showAd(app, "video-zone", adId, options, listener);
        await(() -> listener.opened.size() == 1);
        TapsellPlatform.showAd(app, "video-zone", adId, options, listener);
        TapsellPlatform.showAd(app, "video-zone", requests.adIds.get(1), options, listener);
        TapsellPlatform.showAd(app, "new-zone", requests.adIds.get(2), options, listener);
        TapsellPlatform.showAd(null, "video-zone", adId, options, listener);
        // The four failures may arrive in any order, so they are checked with containsAll rather
        // than by position.
        await(() -> listener.errors.size() == 4);

        assertEquals(adId, listener.opened.get(0).getAdSuggestion().getSuggestionId().toString());
        assertTrue(listener.errors.containsAll(Arrays.asList("Context is null.", "Ad is already shown.",
                "Ad is Expired/Invalid.", "This type of ad is not supported with this version of sdk.")));
        // Only the successful show starts an activity. Its intent carries the ad id, the zone and
        // the back options, and the message extra is absent because no dialog message was set. The
        // next call returning null shows that no failed show started another activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TapsellAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(adId, started.getStringExtra("AD_ID"));
        assertEquals("video-zone", started.getStringExtra("ZONE_ID"));
        assertTrue(started.getBooleanExtra("BACK_DISABLED", false));
        assertEquals("Leave?", started.getStringExtra("BACK_DIAlOG_TITLE"));
        assertFalse(started.hasExtra("BACK_DIAlOG_MESSAGE"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Without show options the ad still opens, with the default options.
        TapsellPlatform.requestAd(app, "video-zone", null, null, requests);
        await(() -> requests.adIds.size() == 4);
        TapsellPlatform.showAd(app, "video-zone", requests.adIds.get(3), null, listener);
        // The test does not count on showAd starting the activity before it returns, so it waits
        // for the intent to appear.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(requests.adIds.get(3), started.getStringExtra("AD_ID"));
        assertTrue(started.getBooleanExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON", false));
    }
}
