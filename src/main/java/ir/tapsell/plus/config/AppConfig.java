/*
 * Process-wide settings singleton. initialize stores the application context and the app id, and
 * the context-based getters depend on it. The ad network ids and the Settings fields are public
 * and mutable, and nothing in this class fills them.
 */
package ir.tapsell.plus.config;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import ir.tapsell.plus.PreferenceStore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The app's Tapsell Plus settings. The app calls initialize with its context and its app id
 * before its first request.
 */
public class AppConfig {
    private static AppConfig instance;

    /**
     * Each ad network's id for this app, by network name, as the ad network list call sends it.
     */
    public final Map<String, String> adNetworkIds = new HashMap<>();

    /**
     * The app's ids in the ad networks, which TapsellPlusManager initializes them with.
     */
    public final Settings settings = new Settings();

    /**
     * Made once and returned by every getLocation call. Its latitude and longitude start at 0, and
     * nothing here updates them.
     */
    private final Location location = new Location("");
    private Context context;
    private String appId;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void initialize(Context context, String appId) {
        // Keeps the application context rather than the caller's context, so the singleton never
        // holds on to an activity.
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        // Throws NullPointerException if initialize has not run yet.
        return context.getPackageName();
    }

    public String getSdkVersion() {
        return "2.2.3";
    }

    /**
     * A random id made on first use and kept in PreferenceStore.
     */
    public String getUserId() {
        // The first call stores a new random UUID, and later calls read it back, so the id stays
        // the same as long as the stored value survives.
        String userId = PreferenceStore.getInstance().getString("PREF_USER_ID");
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            PreferenceStore.getInstance().putString("PREF_USER_ID", userId);
        }
        return userId;
    }

    public String getUserAgent() {
        // Builds a string like "TapsellPlus/2.2.3 (Android 12; X)", taking the release and model
        // from the device's Build fields.
        return "TapsellPlus/" + getSdkVersion() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * The device's last known place; 0, 0 while none is known.
     */
    public Location getLocation() {
        // Returns the shared object itself, so a caller that changes it changes it for every later
        // caller.
        return location;
    }

    public static class Settings {
        /**
         * All four ids stay null until something outside this class sets them.
         */
        public String appLovinId;
        public String mintegralId;
        public String mintegralKey;
        public String adColonyId;
    }
}
