/*
 * Resets the SDK's static state and starts a local ad server for each test, then lets tests wait
 * for work the SDK finishes later on the main looper. Call reset before each test, because the
 * singletons it clears outlive a single test. The listener classes collect the callbacks that
 * await conditions and assertions later read.
 */
package ir.tapsell.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.suggestion.RepositoryManager;
import adserver.LocalAdServer;
import config.ApiKeyStore;
import ir.tapsell.sdk.utils.ConfigUtils;
import log.Logger2;
import network.ApiClientFactory;

/** Shared by the SDK's tests: a fresh SDK state around a local ad server, and waiting. */
public final class SdkTestSupport {

    private SdkTestSupport() {
    }

    /** Forgets what earlier tests left in the SDK's singletons and starts a local ad server. */
    public static LocalAdServer reset() throws Exception {
        TapsellPlatform.initialized = false;
        TapsellPlatform.application = null;
        ApiKeyStore.instance = null;
        RepositoryManager.instance = null;
        ApiClientFactory.retrofitRef = null;
        Logger2.token = null;
        // Preferences are cleared only when the store already exists. commit writes the clear
        // before returning, so ConfigUtils.refresh, which runs right after, reloads from empty
        // preferences.
        if (SdkPreferences.getInstance().getSharedPreferences() != null) {
            SdkPreferences.getInstance().getSharedPreferences().edit().clear().commit();
            ConfigUtils.refresh();
        }
        return LocalAdServer.start(0);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass first idles the looper so posted work runs, then checks the condition. 400
        // passes with 25 ms sleeps add up to 400 × 25 = 10,000 ms of sleeping before the failure.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** Records what a request listener is told. */
    public static final class RequestListener implements TapsellAdRequestListener {
        public final List<String> adIds = new ArrayList<>();
        public final List<String> errors = new ArrayList<>();

        /**
         * The callbacks are synchronized so that calls arriving from different threads add to the
         * lists one at a time.
         */
        @Override
        public synchronized void onAdAvailable(String adId) {
            adIds.add(adId);
        }

        @Override
        public synchronized void onError(String message) {
            errors.add(message);
        }
    }

    /** Records what a show listener is told. */
    public static final class ShowListener implements TapsellAdShowListener {
        public final List<TapsellAd> opened = new ArrayList<>();
        public final List<String> errors = new ArrayList<>();

        @Override
        public synchronized void onOpened(TapsellAd ad) {
            opened.add(ad);
        }

        @Override
        public synchronized void onError(String message) {
            errors.add(message);
        }
    }
}
