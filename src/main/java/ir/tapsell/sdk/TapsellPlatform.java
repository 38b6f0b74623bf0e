/*
 * Static entry point of the SDK, whose static fields hold shared state that other code reads, such
 * as the application used by ConfigCallback. Only the first initialize call does any work: it
 * installs the crash handler, the preferences and the API key store. requestAd checks its
 * arguments on the caller's thread and submits the ad request to the background executor. showAd
 * hands the show to AdShowTask on that same executor.
 */
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;

import config.ApiKeyStore;
import executor.AppExecutors;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.utils.ExtraParamsValidator;
import log.Logger2;
import app.reporting.CrashHandler;
import app.reporting.SentryManager;
import ad.suggestion.AdRequest;
import ad.suggestion.RepositoryManager;

import java.util.HashMap;

import androidx.profileinstaller.DeferredTask;

public final class TapsellPlatform {

    public static String sdkVersion;
    public static boolean verbose;
    public static boolean initialized;
    public static Application application;

    public static void initialize(Application application, String developerKey) {
        // This is set before the initialized check, so every call, including the ignored repeats,
        // resets it.
        TapsellPlatform.sdkVersion = "-";
        if (TapsellPlatform.initialized) {
            return;
        }
        TapsellPlatform.application = application;
        SentryManager sentryManager = SentryManager.getInstance();
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The crash handler is given the previous default handler, so uncaught exceptions can
        // still reach it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(sentryManager, application, defaultUncaughtExceptionHandler));
        SdkPreferences.getInstance().init(application);
        // The store is created only if none exists, so the first developer key given is the one
        // kept.
        if (ApiKeyStore.instance == null) {
            ApiKeyStore.instance = new ApiKeyStore(application, developerKey);
        }
        // This is set before the deferred task is submitted, so requestAd can pass its first check
        // as soon as initialize returns.
        TapsellPlatform.initialized = true;
        AppExecutors.getExecutor().submit(new DeferredTask(5, developerKey, application));
    }

    public static void requestAd(
            final Context context,
            final String zoneId,
            final HashMap<String, String> extraParams,
            final TapsellAdRequestOptions options,
            final TapsellAdRequestListener listener
    ) {
        // The checks run in this order. The first failure is logged and sent synchronously to the
        // listener, which may be null, and nothing is submitted.
        if (!TapsellPlatform.initialized) {
            Logger2.error("Tapsell must be initialized before requesting ad");
            if (listener != null) {
                listener.onError("Tapsell must be initialized before requesting ad");
            }

        } else if (context == null) {
            Logger2.error("context is null");
            if (listener != null) {
                listener.onError("context is null");
            }

        } else if (ApiKeyStore.instance.getApiKeys().isEmpty()) {
            Logger2.error("Tapsell must be initialized before requesting ad");
            if (listener != null) {
                listener.onError("Tapsell must be initialized before requesting ad");
            }

        } else if (zoneId == null || zoneId.isEmpty()) {
            Logger2.error("zoneId is invalid.");
            if (listener != null) {
                listener.onError("zoneId is invalid.");
            }

        } else if (!ExtraParamsValidator.getInstance().isValid(extraParams)) {
            Logger2.error("ExtraParams is not valid.");
            if (listener != null) {
                listener.onError("ExtraParams is not valid.");
            }

        } else {
            // Null options are replaced with defaults on the executor thread, not here.
            AppExecutors.getExecutor().submit(
                    new Runnable() {
                        @Override
                        public void run() {
                            TapsellAdRequestOptions requestOptions =
                                    options == null ? new TapsellAdRequestOptions() : options;

                            AdRequest adRequest = new AdRequest(
                                    zoneId,
                                    AdTypeEnum.DIRECT_AD,
                                    listener,
                                    requestOptions.getCacheType(),
                                    requestOptions.getSdkPlatform(),
                                    extraParams
                            );
                            RepositoryManager.getInstance(context).requestAd(adRequest, 1);
                        }
                    }
            );
        }
    }

    public static void showAd(
            Context context,
            String zoneId,
            String adId,
            TapsellShowOptions options,
            TapsellAdShowListener listener
    ) {
        // Only a null context is rejected here. Whether the ad can be shown is decided later in
        // AdShowTask on the executor.
        if (context == null) {
            Logger2.debug("TapsellPlatformController", "Context is null.");
            if (listener != null) {
                listener.onError("Context is null.");
            }
        } else {
            AppExecutors.getExecutor().submit(
                    new AdShowTask(context, zoneId, adId, listener, options)
            );
        }
    }

}
