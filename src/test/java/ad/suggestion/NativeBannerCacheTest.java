/*
 * Runs under Robolectric against the LocalAdServer returned by SdkTestSupport.reset, and checks
 * how RepositoryManager fills per-zone AdCache objects for native banners. setUp initializes the
 * platform for every test and saves the default uncaught-exception handler, which tearDown
 * restores before stopping the server.
 */
package ad.suggestion;

import static ir.tapsell.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.LocalAdServer;
import ir.tapsell.sdk.CacheSize;
import ir.tapsell.sdk.SdkTestSupport;
import ir.tapsell.sdk.TapsellPlatform;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeBannerAdModel;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerCacheTest {

    private LocalAdServer server;
    private Application app;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        TapsellPlatform.initialize(app, "developer-1");
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        server.stop();
    }

    private long answeredRequests() {
        int count = 0;
        // requests and headers are read at the same index, so the i-th header map must belong to
        // the i-th request line. Only native-banner POSTs that carry an authorization header are
        // counted.
        for (int i = 0; i < server.requests.size(); i++) {
            if (server.requests.get(i).startsWith("POST /suggestions/native-banner")
                    && server.headers.get(i).containsKey("authorization")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void cachesTheAdAndMakesFollowUpRequestsUpToMaxRequests() throws Exception {
        server.settings.put("zone.banner-zone", "BANNER");
        SdkTestSupport.RequestListener listener = new SdkTestSupport.RequestListener();
        // Asks for one ad with 3 as the last argument. The test then expects 3 answered requests
        // and 3 stored entries: one ad delivered and two left unused, while requestedCount reaches
        // 4.
        RepositoryManager.getInstance(app).requestAd(new AdRequest("banner-zone", AdTypeEnum.NATIVE_BANNER,
                listener, null, SdkPlatformEnum.TAPSELL, null), 3);

        AdCache cache = RepositoryManager.getInstance(app).caches.get("banner-zone");
        await(() -> cache.store.entries.size() == 3 && cache.requestedCount.get() == 4);
        // The pause after the wait lets any extra request arrive, so a count of exactly 3 shows
        // that no more were sent.
        Thread.sleep(200);
        assertEquals(3, answeredRequests());
        assertEquals(1, listener.adIds.size());
        assertEquals(2, cache.unusedAds.size());
        TapsellNativeBannerAdModel ad = (TapsellNativeBannerAdModel) RepositoryManager.getInstance(app)
                .getAd(3, "banner-zone", listener.adIds.get(0));
        assertEquals(server.baseUrl() + "images/banner-zone-icon.png", ad.getAdSuggestion().getIconUrl());

        // A SMALL cache keeps one ad ready: taking it brings a second request and a new unused ad.
        server.settings.put("zone.small-zone", "BANNER");
        AdCache small = RepositoryManager.getInstance(app).createCache("small-zone", AdTypeEnum.NATIVE_BANNER,
                CacheSize.SMALL, 1);
        await(() -> small.unusedAds.size() == 1);
        RepositoryManager.getInstance(app).requestAd(new AdRequest("small-zone", AdTypeEnum.NATIVE_BANNER,
                listener, null, SdkPlatformEnum.TAPSELL, null), 1);
        await(() -> listener.adIds.size() == 2 && small.store.entries.size() == 2 && small.unusedAds.size() == 1);
        // 3 requests from the first zone plus 2 from the small one: the one that filled it at
        // creation and the one after its ad was taken.
        assertEquals(5, answeredRequests());
    }

    @Test
    public void aFailedRequestReachesTheCacheListener() throws Exception {
        SdkTestSupport.RequestListener listener = new SdkTestSupport.RequestListener();
        // missing-zone has no zone setting on the server, so its request is answered with an error
        // instead of an ad.
        RepositoryManager.getInstance(app).requestAd(new AdRequest("missing-zone", AdTypeEnum.NATIVE_BANNER,
                listener, null, SdkPlatformEnum.TAPSELL, null), 1);

        await(() -> listener.errors.size() == 1);
        assertEquals("Unknown zone: missing-zone", listener.errors.get(0));
        assertEquals(0, listener.adIds.size());
        // The failed request still counts, because it reached the native-banner path with an
        // authorization header.
        assertEquals(1, answeredRequests());

        // An ad type with no repository fails at once and sends nothing.
        RepositoryManager.getInstance(app).requestAd(new AdRequest("video-zone", AdTypeEnum.NATIVE_VIDEO,
                listener, null, SdkPlatformEnum.TAPSELL, null), 1);
        assertEquals("can not request ad: zoneId:video-zone", listener.errors.get(1));
        // Still 1, because the NATIVE_VIDEO request added no matching request.
        assertEquals(1, answeredRequests());
    }
}
