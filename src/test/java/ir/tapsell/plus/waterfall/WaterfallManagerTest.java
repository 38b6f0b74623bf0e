/*
 * Runs WaterfallManager against a LocalAdServer that serves waterfalls and records tracking
 * events. The SDK classes' static sets decide which placements fill. A request walks the zone's
 * waterfall network by network until one fills, reports the outcome to the Listener, and posts
 * per-network results to the request-event endpoint. A later show on the same local id reports
 * opened, rewarded and closed to the show listener and posts an impression event. The tests cover
 * filling through a later network, every network failing, a dead activity, a waterfall API error,
 * an SDK missing from the class path, and destroying shown ads of each type. Work finishes
 * asynchronously, so all callbacks append to events and the tests wait with await.
 */
package ir.tapsell.plus.waterfall;

import static ir.tapsell.plus.PlusTestSupport.await;
import static ir.tapsell.plus.PlusTestSupport.request;
import static ir.tapsell.plus.PlusTestSupport.startServer;
import static ir.tapsell.plus.PlusTestSupport.zone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.adcolony.sdk.AdColony;
import com.facebook.ads.AudienceNetworkAds;

import adserver.LocalAdServer;
import ir.tapsell.plus.AdRequestListener;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.PlusTestSupport;
import ir.tapsell.plus.PlusTestSupport.Recorder;
import ir.tapsell.plus.PreferenceStore;
import ir.tapsell.plus.TapsellPlusManager;
import ir.tapsell.plus.adNetworks.general.nativeAdType.GeneralNativeAdModel;
import ir.tapsell.plus.adNetworks.general.nativeAdType.NativeAdType;
import ir.tapsell.plus.adnetwork.AdNetwork;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.AdNetworkResponse;
import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.applovin.AppLovinAdNetwork;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.adnetwork.base.banner.BaseBannerAdapter;
import ir.tapsell.plus.adnetwork.base.fullscreen.BaseFullscreenAdapter;
import ir.tapsell.plus.mintegral.MintegralAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusBannerType;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.plus.model.show.ShowParameter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WaterfallManagerTest {

    /**
     * The error text reported, on request and again on show, when no network in the waterfall
     * fills.
     */
    private static final String ALL_FAILED = "All Ad Networks Returned Error!";

    /**
     * JUnit makes a new test instance per test method, so the manager and events start fresh.
     * ZoneManager, PreferenceStore, AppConfig and TapsellPlusManager are singletons and carry
     * state across tests.
     */
    private final WaterfallManager manager = new WaterfallManager();
    private final List<String> events = new ArrayList<>();
    private LocalAdServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds interstitial request parameters whose Listener writes "response <zoneId>" or "error
     * <message>" into events.
     */
    private AdRequestParameters requestParams(String zoneLocalId, String zoneId) {
        return new AdRequestParameters(zoneLocalId, zoneId, AdTypeEnum.INTERSTITIAL, new Listener());
    }

    @Test
    public void requestFillsThroughTheNextNetworkAndTheShowReportsToTheServer() throws Exception {
        AppConfig.getInstance().settings.adColonyId = "adcolony-id";
        // The Facebook placement "fb-5" does not fill and the AdColony zone "ac-5" is rewarded.
        // The waterfall lists Facebook first, so the request falls through to AdColony.
        AudienceNetworkAds.noFillPlacements.add("fb-5");
        AdColony.rewardedZones.add("ac-5");
        server.settings.put("waterfall.zone5", "FACEBOOK:fb-5,AD_COLONY:ac-5");
        manager.request(activity, new AdRequestParameters("e5", "zone5", AdTypeEnum.REWARDED_VIDEO, new Listener()));
        // The show needs the filled response, so the test waits for the request's callback first.
        await(() -> !events.isEmpty());
        manager.show(activity, showParams("e5", AdTypeEnum.REWARDED_VIDEO, null));
        // The impression post can arrive after the closed event, so the wait covers both.
        await(() -> events.size() == 4 && count("POST /event/impression/app1-zone5-") == 1);

        assertEquals(Arrays.asList("response zone5", "opened zone5", "rewarded zone5", "closed zone5"), events);
        // The request-tracker body maps each network zone id to its result. "fb-5" carries the
        // no-fill message and "ac-5" has hasFilled true, and the impression body marks "ac-5" as
        // the winner.
        String trackers = request(server, "POST /event/request/app1-zone5-");
        assertTrue(trackers, trackers.matches("(?s).*\"fb-5\":\\{[^}]*\"requestErrorMessage\":\"No fill\".*")
                && trackers.matches("(?s).*\"ac-5\":\\{[^}]*\"hasFilled\":true.*"));
        assertTrue(request(server, "POST /event/impression/").matches("(?s).*\"ac-5\":\\{[^}]*\"hasWin\":true.*"));
    }

    @Test
    public void aNetworkWhoseSdkIsMissingIsNotSupported() throws Exception {
        ClassLoader parent = getClass().getClassLoader();
        // This loader throws for any com.applovin class. It defines ir.tapsell.plus classes itself
        // from the parent's class bytes, so their references resolve through it and find the
        // AppLovin SDK missing. All other classes come from the parent.
        ClassLoader withoutAppLovin = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("com.applovin.")) throw new ClassNotFoundException(name);
                if (!name.startsWith("ir.tapsell.plus.")) return super.loadClass(name, resolve);
                // Taking the loading lock and checking findLoadedClass first prevents defining the
                // same class twice in this loader, which defineClass rejects with a LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        // The probe is used only through Callable, a JDK type both loaders share, so the cast
        // works across the two loaders.
        Callable<?> probe = (Callable<?>) withoutAppLovin.loadClass(MissingSdkProbe.class.getName())
                .getDeclaredConstructor().newInstance();
        // Without the SDK, the AppLovin network's request reports that the app is not supported by
        // APPLOVIN.
        assertEquals("error This App Is Not Supported by APPLOVIN", probe.call());
    }

    /** Loaded where the AppLovin SDK is missing: asks the AppLovin network for an ad. */
    public static class MissingSdkProbe implements Callable<String> {
        @Override
        public String call() throws Exception {
            // This runs inside the hiding loader, so Recorder, PlusTestSupport and
            // AppLovinAdNetwork here are that loader's own copies.
            Recorder recorder = new Recorder();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PlusTestSupport.request(new AppLovinAdNetwork(activity), activity, "x", AdTypeEnum.INTERSTITIAL,
                    zone(AdNetworkEnum.APPLOVIN, "al-x", null), recorder);
            return recorder.events.get(0);
        }
    }

    /**
     * Builds show parameters whose listener writes "opened", "rewarded" or "closed" with the ad's
     * zone id, or "show error <message>", into events.
     */
    private ShowParameter showParams(String zoneLocalId, AdTypeEnum adType, ViewGroup container) {
        return new ShowParameter(zoneLocalId, adType, container, new AdShowListener() {
            @Override
            public void onOpened(TapsellPlusAdModel ad) {
                events.add("opened " + ad.getZoneId());
            }

            @Override
            public void onRewarded(TapsellPlusAdModel ad) {
                events.add("rewarded " + ad.getZoneId());
            }

            @Override
            public void onClosed(TapsellPlusAdModel ad) {
                events.add("closed " + ad.getZoneId());
            }

            @Override
            public void onError(TapsellPlusErrorModel error) {
                events.add("show error " + error.getErrorMessage());
            }
        });
    }

    /**
     * Counts recorded request lines that start with prefix. For example, after two completed
     * waterfall runs, "POST /event/request/" counts 2.
     */
    private int count(String prefix) {
        int found = 0;
        for (String request : server.requests) {
            if (request.startsWith(prefix)) found++;
        }
        return found;
    }

    @Test
    public void requestWithNoNetworkToFillFailsSendsTrackersThenShowFails() throws Exception {
        server.settings.put("waterfall.zone1", "FACEBOOK:fb-1,AD_COLONY:ac-1");
        // Neither network fills, so the run ends with ALL_FAILED.
        AudienceNetworkAds.noFillPlacements.add("fb-1");
        AdColony.noFillZones.add("ac-1");
        manager.request(activity, requestParams("p1", "zone1"));
        // A second request for the same local id, made while the first is running, gets no
        // callback of its own: events holds a single error afterwards.
        manager.request(activity, requestParams("p1", "zone1"));
        await(() -> !events.isEmpty() && count("POST /event/request/") == 1);

        assertEquals(Collections.singletonList("error " + ALL_FAILED), events);
        // After the failure, the zone's request state is FINISHED rather than still pending.
        assertEquals(RequestStateEnum.FINISHED, ZoneManager.getInstance().getRequestState("p1"));
        assertNotNull(request(server, "POST /waterfall/app1/zone1"));
        String trackers = request(server, "POST /event/request/app1-zone1-");
        // The tracker carries both Facebook's no-fill message and AdColony's not-filled error
        // name.
        assertTrue(trackers, trackers.contains("\"requestErrorMessage\":\"No fill\"")
                && trackers.contains("onInterstitialAdRequestNotFilled"));

        // The next request runs the cached waterfall and refreshes it; one made meanwhile is dropped.
        server.settings.put("waterfall.zone1", "AD_COLONY:ac-2");
        events.clear();
        manager.request(activity, requestParams("p1", "zone1"));
        manager.request(activity, requestParams("p1", "zone1"));
        // The wait also checks that the copy of the waterfall stored under "zone1" in
        // PreferenceStore now holds the new entry "ac-2".
        await(() -> !events.isEmpty() && count("POST /event/request/") == 2
                && PreferenceStore.getInstance().getString("zone1").contains("ac-2"));
        assertEquals(Collections.singletonList("error " + ALL_FAILED), events);
        // The latest tracker still names "fb-1", so this run used the old cached waterfall, not
        // the one fetched while it ran.
        assertTrue(server.requests.stream().filter(r -> r.startsWith("POST /event/request/"))
                .reduce((first, second) -> second).get().contains("fb-1"));

        // With no filled zone the show fails too, and the completed trackers go out.
        events.clear();
        // With no filled response for "p1", the show reports the same all-failed message through
        // onError and still posts an impression event.
        manager.show(activity, showParams("p1", AdTypeEnum.INTERSTITIAL, null));
        await(() -> !events.isEmpty() && count("POST /event/impression/app1-zone1-") == 1);
        assertEquals(Collections.singletonList("show error " + ALL_FAILED), events);
    }

    @Test
    public void requestEndsWithErrorOnDeadActivityAndOnWaterfallApiError() throws Exception {
        server.settings.put("waterfall.zone2", "FACEBOOK:fb-2");
        // The activity is finished before the request, which ends the zone2 request with the
        // dead-activity error.
        activity.finish();
        manager.request(activity, requestParams("p2", "zone2"));
        // "no-such-zone" has no waterfall setting and nothing cached, so the request ends with the
        // API error text the server returns.
        manager.request(activity, requestParams("p2-none", "no-such-zone"));
        // The two errors may arrive in either order, hence contains checks instead of comparing a
        // list.
        await(() -> events.size() == 2);

        assertTrue(events.contains("error Get Waterfall Takes So Long, and Activity is Dead!"));
        assertTrue(events.toString(), events.contains("error No Waterfall in Cache and Waterfall API has Error: "
                + "No answer for POST /waterfall/app1/no-such-zone"));
    }

    @Test
    public void destroyReachesTheZonesNetworkAndSkipsAnUnknownZone() throws Exception {
        FillingNetwork network = new FillingNetwork();
        // The filling network is registered for MINTEGRAL. The finally block registers a
        // MintegralAdapter again so the singleton does not keep the test network for later tests.
        TapsellPlusManager.getInstance().addAdNetwork(network);
        try {
            destroy(network);
        } finally {
            TapsellPlusManager.getInstance().addAdNetwork(new MintegralAdapter(activity));
        }
    }

    private void destroy(FillingNetwork network) throws Exception {
        // zone3's single MINTEGRAL entry sends all three ad types to the filling network.
        server.settings.put("waterfall.zone3", "MINTEGRAL:mt-3");
        manager.request(activity, requestParams("p3i", "zone3"));
        await(() -> events.size() == 1);
        manager.request(activity, new StandardBannerAdRequestParameters("p3b", "zone3",
                TapsellPlusBannerType.BANNER_320x50, new Listener()));
        manager.request(activity, new AdRequestParameters("p3n", "zone3", AdTypeEnum.NATIVE_BANNER, new Listener()));
        await(() -> events.size() == 3);
        assertEquals(Arrays.asList("response zone3", "response zone3", "response zone3"), events);
        // Each response is stored in the network under its local id.
        assertTrue(network.getResponses().keySet().containsAll(Arrays.asList("p3i", "p3b", "p3n")));

        // Interstitial: opening the ad destroys it in its network.
        events.clear();
        manager.show(activity, showParams("p3i", AdTypeEnum.INTERSTITIAL, null));
        await(() -> events.size() == 2);
        assertEquals(Arrays.asList("opened zone3", "closed zone3"), events);
        // Once the interstitial has been shown, its response is no longer held by the network.
        assertTrue(!network.getResponses().containsKey("p3i"));

        // Standard banner: shown in the container, destroyed from it.
        FrameLayout container = new FrameLayout(activity);
        manager.show(activity, showParams("p3b", AdTypeEnum.STANDARD_BANNER, container));
        // showBanner adds exactly one child view. destroyStandardBanner removes it and drops the
        // response.
        await(() -> container.getChildCount() == 1);
        manager.destroyStandardBanner("p3b", container);
        assertEquals(0, container.getChildCount());
        assertTrue(!network.getResponses().containsKey("p3b"));

        // Native banner: the network's native handler destroys its response.
        manager.show(activity, showParams("p3n", AdTypeEnum.NATIVE_BANNER, null));
        await(() -> events.contains("opened zone3"));
        // The native handler's destroy records "p3n" for the response it receives.
        manager.destroyNativeBanner("p3n");
        assertEquals(Collections.singletonList("p3n"), network.destroyed);

        FrameLayout other = new FrameLayout(activity);
        other.addView(new View(activity));
        // Unknown local ids do nothing: the other container keeps its child and no further destroy
        // is recorded.
        manager.destroyStandardBanner("unknown", other);
        manager.destroyNativeBanner("unknown");
        assertEquals(1, other.getChildCount());
        assertEquals(1, network.destroyed.size());
    }

    /**
     * Request listener that turns each answer into a string in events, tagged with the zone id or
     * error message.
     */
    private class Listener extends AdRequestListener {
        @Override
        public void response(TapsellPlusAdModel ad) {
            events.add("response " + ad.getZoneId());
        }

        @Override
        public void error(String message) {
            events.add("error " + message);
        }
    }

    /** A network added the way an adapter is: it fills every zone and shows at once. */
    private static class FillingNetwork extends AdNetwork {
        /**
         * One entry per NativeHandler.destroy call: "p3n" for a response, or null when the
         * response is null.
         */
        final List<String> destroyed = new ArrayList<>();

        FillingNetwork() {
            // Reported as the MINTEGRAL network, so waterfall entries naming MINTEGRAL are served
            // by this class.
            setAdNetwork(AdNetworkEnum.MINTEGRAL);
        }

        @Override
        public boolean canRequestAd(Activity activity, AdRequestParameters parameters, AdRequestCallback2 callback) {
            // Always true, so the network itself never refuses a request.
            return true;
        }

        @Override
        public boolean canShowAd(Activity activity, ShowParameter parameter) {
            // Always true, so the network itself never refuses a show.
            return true;
        }

        @Override
        public void loadInterstitial(String zoneLocalId) {
            // The handler is bound to the local id. onRequest answers at once with a response
            // carrying the network zone id, and onShow fires opened then closed synchronously.
            putAdTypeHandler(zoneLocalId, new BaseFullscreenAdapter() {
                @Override
                public void onRequest(GeneralAdRequestParams params, AdNetworkRequestCallback callback) {
                    callback.onResponse(new AdNetworkResponse(params.getAdNetworkZoneId()));
                }

                @Override
                public void onShow(AdNetworkShowParams params) {
                    params.getAdNetworksShowCallback().onOpened(new AdNetworkEvent(params.getAdNetworkZoneId()));
                    params.getAdNetworksShowCallback().onClosed(new AdNetworkEvent(params.getAdNetworkZoneId()));
                }
            });
        }

        @Override
        public void loadStandardBanner(String zoneLocalId) {
            // Banner handler for the local id: it answers at once and shows by adding one plain
            // View to the container.
            putAdTypeHandler(zoneLocalId, new BaseBannerAdapter() {
                @Override
                public void requestBanner(StandardBannerAdRequestParams params, AdNetworkRequestCallback callback) {
                    callback.onResponse(new AdNetworkResponse(params.getAdNetworkZoneId()));
                }

                @Override
                public void showBanner(AdNetworkStandardShowParams params) {
                    params.getAdContainer().addView(new View(params.getActivity()));
                }
            });
        }

        @Override
        public void loadNativeBanner(String zoneLocalId) {
            putAdTypeHandler(zoneLocalId, new NativeHandler());
        }

        /**
         * Implementing NativeAdType gives this handler the destroy method that destroyNativeBanner
         * reaches, and onShow reports a native open.
         */
        private class NativeHandler extends BaseFullscreenAdapter implements NativeAdType {
            @Override
            public void onRequest(GeneralAdRequestParams params, AdNetworkRequestCallback callback) {
                callback.onResponse(new AdNetworkResponse(params.getAdNetworkZoneId()));
            }

            @Override
            public void onShow(AdNetworkShowParams params) {
                params.getAdNetworksShowCallback().onNativeOpened(new GeneralNativeAdModel(params.getAdNetworkZoneId()));
            }

            @Override
            public void destroy(AdNetworkResponse response) {
                destroyed.add(response == null ? null : "p3n");
            }
        }
    }
}
