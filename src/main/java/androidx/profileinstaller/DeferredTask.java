/*
 * A Runnable that routes a kind and two untyped values to one of several jobs: profile
 * installation, AdMob requesting and holding, zone setting, a native-response notice, SDK
 * start-up, and error delivery to a cache's listener. Case 5 is the start-up path. It saves the
 * developer key and loads ApiKeyStore. It then either fetches the configuration or starts IAB.
 * Finally it launches background lookups for a missing advertising id or app-set id, each on a
 * fresh thread because both lookups block. Any kind outside 0 to 5 is treated as error delivery.
 */
package androidx.profileinstaller;

import android.app.Application;
import android.content.Context;

import ir.tapsell.plus.adNetworks.admob.AdMobAd;
import ir.tapsell.plus.adNetworks.admob.AdMobAdHolder;
import ir.tapsell.plus.adNetworks.admob.AdMobRequester;
import ir.tapsell.plus.adnetwork.base.ZoneHolder;
import ir.tapsell.plus.adnetwork.base.ZoneSetter;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.waterfall.WaterfallManager;
import ir.tapsell.sdk.ConfigCallback;
import ir.tapsell.sdk.SdkPreferences;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellPlatform;
import ir.tapsell.sdk.api.ApiService;
import ir.tapsell.sdk.iab.IabInitializer;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.utils.ConfigUtils;

import network.ApiClientFactory;

import config.ApiKeyStore;

import log.Logger2;

import ad.suggestion.AdCache;

import androidx.constraintlayout.motion.widget.PairedTask;

/**
 * One Runnable serving several deferred tasks; the int picks the task and fixes which types first
 * and second must have.
 */
public final class DeferredTask implements Runnable {

    /**
     * Meaning and type depend on kind; each case casts these, so a mismatched pair fails with
     * ClassCastException only when the task runs.
     */
    public final Object first;
    public final Object second;

    public final int kind;

    public DeferredTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // kind selects which deferred task runs with the two stored values
        switch(kind) {
            case 0:
                ((ProfileInstallerInitializer) first).installAfterDelay((Context) second);
                return;
            case 1:
                AdMobRequester.request((AdMobRequester) first, (GeneralAdRequestParams) second);
                return;
            case 2:
                AdMobAdHolder.hold((AdMobAdHolder) first, (AdMobAd) second);
                return;
            case 3:
                ZoneSetter.setZone((ZoneHolder) first, (ZoneModel) second);
                return;
            case 4:
                WaterfallManager.notifyNativeResponse((AdRequestParameters) first, (String) second);
                return;
            case 5:
                // Case 5 needs first to be the developer key String and second the Application;
                // any other pairing throws ClassCastException.
                String developerKey = (String) first;
                Application application = (Application) second;
                SdkPreferences sdkPreferences = SdkPreferences.getInstance();
                // The store is initialized with the application before the key is written to it.
                sdkPreferences.init(application);
                sdkPreferences.saveString("developer-key", developerKey);
                // load adds the key just saved at the front of the list unless the list already
                // holds it, and rebuilds the User-Agent; getApiKey below returns the list's first
                // entry.
                ApiKeyStore.instance.load();
                SdkConfigurationResponseModel config = ConfigUtils.getConfig();
                // With no stored configuration, fetch it asynchronously and pass the application
                // to the callback; IAB handling starts only when a stored configuration enables
                // it.
                if (config == null) {
                    // getApiKey returns null when ApiKeyStore has no instance or no keys, and that
                    // null is passed to the request unchanged.
                    String apiKey = ApiKeyStore.getApiKey();
                    ConfigCallback callback = new ConfigCallback(application);
                    Logger2.log(false, "WebServices", "getSdkConfigurations");
                    ((ApiService) ApiClientFactory.createApi()).getSdkConfigurations(apiKey).enqueue(callback);
                } else if (config.isIabEnabled()) {
                    // The initializer gets TapsellPlatform.application, not the application
                    // argument of this task.
                    new IabInitializer(TapsellPlatform.application);
                }
                // Both lookup threads receive the application context rather than the Application
                // itself.
                Context applicationContext = application.getApplicationContext();
                String advertisingClientId = SdkPreferences.getInstance().getString("advertising-client-id");
                // A missing or empty advertising id starts a background ContextTask with kind 1, which
                // looks the id up and stores it.
                if (advertisingClientId == null || SdkPreferences.getInstance().getString("advertising-client-id").isEmpty()) {
                    new Thread(new ContextTask(applicationContext, 1)).start();
                }

                SdkPreferences appSetPreferences = SdkPreferences.getInstance();
                int scopeKind = 1;
                // scopeKind maps the stored scope: "app" gives 1, "developer" gives 2, anything else gives
                // 0; the check only runs when an app-set id is stored.
                if (appSetPreferences.getString("app-set-id") != null && !appSetPreferences.getString("app-set-id").isEmpty()) {
                    String scope = appSetPreferences.getString("app-set-scope");
                    // Example: an id stored with scope "developer" sets 2 and returns early; scope
                    // "app" keeps 1 and returns early; scope "legacy" sets 0, so the code below
                    // starts PairedTask 13 to look the id up again.
                    if (scope.equals("developer")) {
                        scopeKind = 2;
                    } else if (!scope.equals("app")) {
                        scopeKind = 0;
                    }
                    // A stored id with a known scope logs and finishes without starting the lookup
                    // thread.
                    if (scopeKind != 0) {
                        Logger2.log(false, "TapsellPlatformController", "Tapsell SDK v. 4.8.4 initialized successfully.");
                        // Both exits of case 5 log the same line and refresh the configuration.
                        ConfigUtils.refresh();
                        return;
                    }
                }
                // Reached when no id is stored or the scope is unknown; a background lookup runs,
                // then the same log and finish follow.
                new Thread(new PairedTask(13, applicationContext, appSetPreferences)).start();
                Logger2.log(false, "TapsellPlatformController", "Tapsell SDK v. 4.8.4 initialized successfully.");
                ConfigUtils.refresh();
                return;
            default:
                // Any selector outside 0 to 5 lands here; with no cache listener set, the error
                // message is dropped.
                AdCache adCache = (AdCache) first;
                String message = (String) second;
                // The listener is read once into a local, so the null check and the call see the
                // same value.
                TapsellAdRequestListener cacheListener = adCache.listener;
                if (cacheListener != null) {
                    cacheListener.onError(message);
                    Logger2.log(false, "RepositoryManager", "call failed callback");
                    return;
                }
                return;
        }
    }
}
