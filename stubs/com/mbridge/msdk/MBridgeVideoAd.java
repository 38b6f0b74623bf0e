package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;

/** Stand-in for the Mintegral SDK (ad service, not served here): what interstitial and rewarded video
 * handlers share: a load answering on the main thread, readiness, and a show that uses the ad up. */
public abstract class MBridgeVideoAd {
    private final Context context;
    protected final MBridgeIds ids;
    private boolean ready;

    protected MBridgeVideoAd(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void load() {
        MBridgeSDK.post(() -> {
            if (!MBridgeSDK.isInitialized(context)) {
                onLoadFailed("sdk not initialized");
            } else if (MBridgeSDK.noFillUnits.contains(ids.getUnitId())) {
                onLoadFailed("no fill");
            } else {
                ready = true;
                onLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        boolean wasReady = ready;
        ready = false;
        MBridgeSDK.post(() -> {
            if (wasReady) onShown();
            else onShowFailed("ad is not ready");
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(String message);

    protected abstract void onShown();

    protected abstract void onShowFailed(String message);
}
