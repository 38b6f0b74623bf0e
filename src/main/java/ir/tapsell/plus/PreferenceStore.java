/*
 * A lazily created singleton over the tapsell_plus SharedPreferences file. Reads pass straight
 * through, and writes are committed asynchronously with apply.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;

import ir.tapsell.plus.config.AppConfig;

/**
 * The SDK's key-value store, kept in the app's SharedPreferences. It opens on the context that
 * AppConfig was initialized with.
 */
public class PreferenceStore {

    private static PreferenceStore instance;

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("tapsell_plus", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls still create only one store; AppConfig must already hold a
     * context.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(AppConfig.getInstance().getContext());
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and disk later, so a read right after this already sees the
        // new value.
        preferences.edit().putString(key, value).apply();
    }
}
