package androidx.profileinstaller;

import android.app.Application;
import android.content.Context;

import ir.tapsell.plus.adNetworks.admob.e_2;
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

import network.ApiClient;
import network.ApiClientFactory;

import http.ClientRegistry;

import config.ApiKeyStore;

import log.Logger2;

import ad.suggestion.AdCache;

/**
 * One Runnable serving several deferred tasks; the int picks the task and fixes which types first
 * and second must have.
 */
public final class f_2 implements Runnable {

    public final Object b;
    public final Object c;

    public final int a;

    /**
     * The int is used only as a case selector in run, never as a wait time.
     */
    public f_2(int delay, Object first, Object second) {
        this.a = delay;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        int delay = this.a;
        Object second = this.c;
        Object first = this.b;
        // delay selects which deferred task runs with the two stored values
        switch(delay) {
            case 0:
                ((ProfileInstallerInitializer) first).installAfterDelay((Context) second);
                return;
            case 1:
                ir.tapsell.plus.adNetworks.admob.c_2.g((ir.tapsell.plus.adNetworks.admob.c_2) first, (GeneralAdRequestParams) second);
                return;
            case 2:
                e_2.g((e_2) first, (ir.tapsell.plus.adNetworks.admob.a_2) second);
                return;
            case 3:
                ir.tapsell.plus.j.e.b_2.b((ir.tapsell.plus.j.e.e_2) first, (ZoneModel) second);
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
                sdkPreferences.init(application);
                sdkPreferences.saveString("developer-key", developerKey);
                ApiKeyStore.instance.load();
                SdkConfigurationResponseModel config = ConfigUtils.getConfig();
                // With no stored configuration, fetch it asynchronously and pass the application
                // to the callback; IAB handling starts only when a stored configuration enables
                // it.
                if (config == null) {
                    String apiKey = ApiKeyStore.getApiKey();
                    ConfigCallback callback = new ConfigCallback(application);
                    ApiClient defaultClient = ClientRegistry.DEFAULT;
                    Logger2.log(false, "WebServices", "getSdkConfigurations");
                    ((ApiService) ApiClientFactory.createApi()).getSdkConfigurations(apiKey).enqueue(callback);
                } else if (config.isIabEnabled()) {
                    new IabInitializer(TapsellPlatform.application);
                }
                Context applicationContext = application.getApplicationContext();
                String advertisingClientId = SdkPreferences.getInstance().getString("advertising-client-id");
                // A missing or empty advertising id starts a background g_2 with kind 1, which
                // looks the id up and stores it.
                if (advertisingClientId == null || SdkPreferences.getInstance().getString("advertising-client-id").isEmpty()) {
                    new Thread(new g_2(applicationContext, 1)).start();
                }

                Context applicationContext2 = application.getApplicationContext();
                SdkPreferences appSetPreferences = SdkPreferences.getInstance();
                int i = 1;
                // i maps the stored scope: "app" gives 1, "developer" gives 2, anything else gives
                // 0; the check only runs when an app-set id is stored.
                if (appSetPreferences.getString("app-set-id") != null && !appSetPreferences.getString("app-set-id").isEmpty()) {
                    String scope = appSetPreferences.getString("app-set-scope");
                    if (scope.equals("developer")) {
                        i = 2;
                    } else if (!scope.equals("app")) {
                        i = 0;
                    }
                    // A stored id with a known scope logs and finishes without starting the lookup
                    // thread.
                    if (i != 0) {
                        Logger2.log(false, "TapsellPlatformController", "Tapsell SDK v. 4.8.4 initialized successfully.");
                        ConfigUtils.refresh();
                        return;
                    }
                }
                // Reached when no id is stored or the scope is unknown; a background lookup runs,
                // then the same log and finish follow.
                new Thread(new androidx.constraintlayout.motion.widget.a_2(13, applicationContext2, appSetPreferences)).start();
                Logger2.log(false, "TapsellPlatformController", "Tapsell SDK v. 4.8.4 initialized successfully.");
                ConfigUtils.refresh();
                return;
            default:
                // Any selector outside 0 to 5 lands here; with no cache listener set, the error
                // message is dropped.
                AdCache adCache = (AdCache) first;
                String message = (String) second;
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
