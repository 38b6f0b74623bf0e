/*
 * Helpers for ad network tests under Robolectric. They start the local ad server after
 * initializing the app config and build waterfall zones from JSON. They call an AdNetwork the way
 * the waterfall does and wait, running the main looper, until the Recorder has a new event.
 * request and show note the event count before the call and wait for it to grow, so each call must
 * add at least one event or the wait times out after ten seconds.
 */
package ir.tapsell.plus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import adserver.LocalAdServer;
import ir.tapsell.plus.adnetwork.AdNetwork;
import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkShowCallback;
import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.TapsellPlusBannerType;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the local ad server with the app initialized, waits for the main looper's work, and
 * drives an AdNetwork as the waterfall does, recording what it reports.
 */
public class PlusTestSupport {

    public static LocalAdServer startServer() throws Exception {
        // The app config is initialized under the app id app1 before the server is started.
        AppConfig.getInstance().initialize(RuntimeEnvironment.getApplication(), "app1");
        return LocalAdServer.start(0);
    }

    /** Runs the main looper until done holds; OkHttp answers on its own threads meanwhile. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // A deadline ten seconds from now, checked before each idle.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Idling runs the work posted to the main looper so far; the 5 ms sleep gives the
            // other threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A final idle runs work that was posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first request the server got whose line starts with prefix, or null. */
    public static String request(LocalAdServer server, String prefix) {
        // Requests are scanned in arrival order, so the earliest match wins.
        for (String request : server.requests) {
            if (request.startsWith(prefix)) return request;
        }
        return null;
    }

    /** A waterfall zone as the server sends it; unitId may be null. */
    public static ZoneModel zone(AdNetworkEnum network, String zoneId, String unitId) {
        // With no unitId the extraParams object is left out entirely; the values are inserted into
        // the JSON as they are.
        String extra = unitId == null ? "" : ",\"extraParams\":{\"unitId\":\"" + unitId + "\"}";
        // The name is the enum's string form, parsed by Gson as the server's answer would be.
        return new Gson().fromJson("{\"name\":\"" + network + "\",\"zoneId\":\"" + zoneId + "\"" + extra + "}",
                ZoneModel.class);
    }

    /** Requests an ad of a zone from the network and waits for its answer. */
    public static void request(AdNetwork network, Activity activity, String zoneLocalId, AdTypeEnum adType,
                               ZoneModel zone, Recorder recorder) throws InterruptedException {
        // A standard banner needs the banner parameter type with a 320x50 size; every other ad
        // type uses the general parameters.
        AdRequestParameters params = adType == AdTypeEnum.STANDARD_BANNER
                ? new StandardBannerAdRequestParameters(zoneLocalId, "zone", TapsellPlusBannerType.BANNER_320x50, null)
                : new AdRequestParameters(zoneLocalId, "zone", adType, null);
        // Counting first means an event that arrived earlier cannot end the wait.
        int before = recorder.events.size();
        network.requestAd(activity, params, zone, recorder);
        await(() -> recorder.events.size() > before);
    }

    /** Shows the zone's loaded ad and runs the main looper until the show's events are in. */
    public static void show(AdNetwork network, Activity activity, String zoneLocalId, AdTypeEnum adType,
                            ViewGroup container, String zoneId, Recorder recorder) throws InterruptedException {
        int before = recorder.events.size();
        network.showAd2(activity, new ShowParameter(zoneLocalId, adType, container, null), zoneId, adType, recorder);
        await(() -> recorder.events.size() > before);
    }

    /** Records each report as "loaded ZONE", "error MESSAGE", "opened ZONE" and so on. */
    public static class Recorder extends AdRequestCallback2 implements AdNetworkShowCallback {
        /**
         * Copy-on-write, so the test thread can iterate the list while other threads add to it.
         */
        public final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onError(AdNetworkError2 error) {
            events.add("error " + error.getErrorMessage());
        }

        @Override
        public void onRequested(AdNetworkEnum adNetwork, String adNetworkZoneId, String zoneLocalId) {
            // Records the network's zone id, not the local one.
            events.add("loaded " + adNetworkZoneId);
        }

        @Override
        public void onSuccess(AdNetworkEvent event) {
            // A finished show is recorded as closed and onClosed as closed early, so tests can
            // tell the two apart.
            events.add("closed " + event.getZoneId());
        }

        @Override
        public void onOpened(AdNetworkEvent event) {
            events.add("opened " + event.getZoneId());
        }

        @Override
        public void onClosed(AdNetworkEvent event) {
            events.add("closed early " + event.getZoneId());
        }

        @Override
        public void onRewarded(AdNetworkEvent event) {
            events.add("rewarded " + event.getZoneId());
        }

        @Override
        public void onNativeOpened(AdNetworkEvent event) {
            events.add("native opened " + event.getZoneId());
        }
    }
}
