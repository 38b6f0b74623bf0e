/*
 * Keeps an ordered list of API keys in a static instance. The constructor may seed one key. load
 * puts the stored developer key first and rebuilds userAgent. getApiKey returns the first key, or
 * null.
 */
package config;

import android.content.Context;
import android.os.Build;

import ir.tapsell.sdk.SdkPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The developer's API key and the User-Agent sent with every SDK request.
 */
public final class ApiKeyStore {

    /**
     * Assigned outside this class; while it is null, getApiKey returns null.
     */
    public static ApiKeyStore instance;

    public final Context context;
    public final List<String> apiKeys = new ArrayList<>();
    public String userAgent;

    public ApiKeyStore(Context context, String key) {
        this.context = context;
        if (key != null && !key.isEmpty()) {
            apiKeys.add(key);
        }
    }

    public List<String> getApiKeys() {
        return apiKeys;
    }

    /** Reads the stored developer key and builds the User-Agent from it and the device. */
    public void load() {
        String key = SdkPreferences.getInstance().getString("developer-key");
        // A key already in the list is not moved, so it keeps whatever place it had.
        if (key != null && !key.isEmpty() && !apiKeys.contains(key)) {
            apiKeys.add(0, key);
        }
        // userAgent stays null until load has run once.
        userAgent = "TapsellSDK/4.8.4 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + "; "
                + context.getPackageName() + ")";
    }

    public static String getApiKey() {
        return instance == null || instance.apiKeys.isEmpty() ? null : instance.apiKeys.get(0);
    }
}
