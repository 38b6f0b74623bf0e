package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;

/** Stand-in for the Mintegral SDK (ad service, not served here): a banner view of a placement and unit. */
public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MBridgeSDK.post(() -> {
            if (!MBridgeSDK.isInitialized(getContext())) {
                listener.onLoadFailed(ids, "sdk not initialized");
            } else if (MBridgeSDK.noFillUnits.contains(ids.getUnitId())) {
                listener.onLoadFailed(ids, "no fill");
            } else {
                // Success adds no ad content to the view here; the real banner renders its
                // creative inside it.
                listener.onLoadSuccessed(ids);
            }
        });
    }
}
