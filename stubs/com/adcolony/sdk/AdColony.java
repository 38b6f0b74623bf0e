package com.adcolony.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the AdColony SDK (ad service, not served here): configuration with an app id, then
 * interstitial and banner requests answered on the main thread. A request before a configure
 * with an app id, or for a zone in noFillZones, is not filled; a zone in rewardedZones rewards
 * each completed show. expire(zone) lets the zone's loaded interstitials expire. */
public class AdColony {

    public static final Set<String> noFillZones = Collections.synchronizedSet(new HashSet<>());
    public static final Set<String> rewardedZones = Collections.synchronizedSet(new HashSet<>());

    private static final List<AdColonyInterstitial> loaded = new ArrayList<>();
    private static Context context;
    private static String appId;
    private static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.context = activity.getApplicationContext();
        AdColony.appId = appId;
        return appId != null && !appId.isEmpty();
    }

    private static boolean fills(String zoneId) {
        return appId != null && !appId.isEmpty() && !noFillZones.contains(zoneId);
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        post(() -> {
            if (fills(zoneId)) {
                AdColonyInterstitial interstitial = new AdColonyInterstitial(zoneId, listener);
                loaded.add(interstitial);
                listener.onRequestFilled(interstitial);
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
    }

    public static void requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        post(() -> {
            if (fills(zoneId)) {
                listener.onRequestFilled(new AdColonyAdView(context, size));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static void expire(String zoneId) {
        for (AdColonyInterstitial interstitial : new ArrayList<>(loaded)) {
            if (interstitial.getZoneID().equals(zoneId)) {
                loaded.remove(interstitial);
                interstitial.expire();
            }
        }
    }

    static void shown(AdColonyInterstitial interstitial) {
        loaded.remove(interstitial);
        if (rewardListener != null && rewardedZones.contains(interstitial.getZoneID())) {
            rewardListener.onReward(new AdColonyReward(true));
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
