package com.mbridge.msdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Stand-in for the Mintegral SDK (ad service, not served here): initialization with an app id and key,
 * per app; ads load only once it has succeeded. Loads for a unit in noFillUnits fail. */
public class MBridgeSDK {

    /** The units this stand-in has no ads for. */
    public static final Set<String> noFillUnits = Collections.synchronizedSet(new HashSet<>());

    private static final Map<Context, Boolean> initialized = Collections.synchronizedMap(new WeakHashMap<>());

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * Consent is dropped in this stub; the real SDK keeps it for its ad requests.
     */
    public void setConsentStatus(Application application, int status) {
    }

    public void init(Map<String, String> config, Application application, SDKInitStatusListener listener) {
        String appId = config.get("appId");
        String appKey = config.get("appKey");
        boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        if (ok) {
            initialized.put(application, true);
        }
        post(() -> {
            if (ok) listener.onInitSuccess();
            else listener.onInitFail("appId or appKey is empty");
        });
    }

    public static boolean isInitialized(Context context) {
        return initialized.containsKey(context.getApplicationContext());
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
