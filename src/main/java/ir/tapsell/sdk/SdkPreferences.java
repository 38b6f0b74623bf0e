/*
 * Stores the SDK's values in the "tapsell-sdk" private preferences file through one eagerly
 * created instance. init opens the file once. After that, getString, saveString and saveBoolean
 * read and write it, and saveBoolean calls init itself. The configuration expiry is 24 × 60 × 60 ×
 * 1000 = 86,400,000 ms.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values (keys, configuration, ids), in one shared-preferences file. init must
 * run before the first read or write.
 */
public final class SdkPreferences {

    /** How long a fetched SDK configuration stays valid: one day. */
    public static long configExpireInterval = 24 * 60 * 60 * 1000L;

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final SdkPreferences instance = new SdkPreferences();

    private SharedPreferences sharedPreferences;

    public static SdkPreferences getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only the first init opens the file, and later calls are ignored. The application context
        // is used so that no activity passed in is kept alive.
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext()
                    .getSharedPreferences("tapsell-sdk", Context.MODE_PRIVATE);
        }
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Returns null when the key has never been saved.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void saveString(String key, String value) {
        // apply queues the write to disk and returns at once. The in-memory value is visible to
        // reads straight away.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void saveBoolean(Context context, String key, boolean value) {
        // Calling init here lets this method work even if nothing initialized the preferences
        // before, as IabInitializer relies on.
        init(context);
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
