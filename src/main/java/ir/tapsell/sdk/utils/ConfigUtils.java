/*
 * Keeps the parsed configuration in static fields. The first getConfig call loads it through
 * refresh, and later calls return the cached value until refresh runs again. Both methods lock the
 * class, so a reader never sees a reload half done.
 */
package ir.tapsell.sdk.utils;

import android.content.SharedPreferences;

import ir.tapsell.sdk.SdkPreferences;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;

/**
 * The SDK configuration stored by ConfigCallback, read back from preferences. A configuration
 * past its expiry counts as none, so the next initialization fetches it again.
 */
public final class ConfigUtils {

    private static SdkConfigurationResponseModel config;
    private static boolean loaded;

    private ConfigUtils() {
    }

    public static synchronized SdkConfigurationResponseModel getConfig() {
        if (!loaded) {
            refresh();
        }
        return config;
    }

    /** Reads the stored configuration again. */
    public static synchronized void refresh() {
        SharedPreferences preferences = SdkPreferences.getInstance().getSharedPreferences();
        // While preferences are missing nothing is loaded and loaded stays false, so the next
        // getConfig tries again.
        if (preferences == null) {
            return;
        }
        String json = preferences.getString("sdk-configuration-key", null);
        // A missing expiry reads as 0, which is always in the past, so a configuration stored
        // without one counts as expired.
        boolean expired = preferences.getLong("config-expire", 0) < System.currentTimeMillis();
        // When there is no JSON or the expiry has passed, the cache becomes null, and getConfig
        // returns null instead of an old configuration.
        config = json == null || expired ? null
                : GsonHelper.getCustomGson().fromJson(json, SdkConfigurationResponseModel.class);
        loaded = true;
    }
}
