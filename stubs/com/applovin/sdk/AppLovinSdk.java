package com.applovin.sdk;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Stand-in for the AppLovin SDK (ad service, not served here): one instance per app, which
 * getInstance(Context) hands out once it is initialized. Loads for a zone in noFillZones fail. */
public class AppLovinSdk {

    /** The zones this stand-in has no ads for. */
    public static final Set<String> noFillZones = Collections.synchronizedSet(new HashSet<>());

    private static final Map<Context, AppLovinSdk> instances = new WeakHashMap<>();

    private final AppLovinAdService adService = new AppLovinAdService();
    private boolean initialized;

    /**
     * The key and settings are ignored here, giving one instance per app context; the real SDK
     * identifies the app by its key.
     */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(context.getApplicationContext());
        if (sdk == null) {
            sdk = new AppLovinSdk();
            instances.put(context.getApplicationContext(), sdk);
        }
        return sdk;
    }

    /** The app's initialized instance, or null. */
    public static synchronized AppLovinSdk getInstance(Context context) {
        AppLovinSdk sdk = instances.get(context.getApplicationContext());
        return sdk != null && sdk.initialized ? sdk : null;
    }

    public void initializeSdk() {
        initialized = true;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
