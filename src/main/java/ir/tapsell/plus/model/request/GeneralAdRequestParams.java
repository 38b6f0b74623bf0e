/*
 * Immutable input for one network's handler on one request: the activity, the network zone id, the
 * waterfall callback and the zone's extra parameters.
 */
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.adnetwork.AdRequestCallback2;

import java.util.Map;

/**
 * What an ad network's handler gets for a request: the network's zone id, its extra parameters
 * from the waterfall, and the callback the result goes to.
 */
public class GeneralAdRequestParams {
    private final Activity activity;
    private final String adNetworkZoneId;
    private final AdRequestCallback2 adNetworksCallback;
    /**
     * The zone's map, stored without copying; it may be null, so readers such as
     * MintegralBannerAdapter check before using it.
     */
    private final Map<String, Object> extraParams;

    public GeneralAdRequestParams(Activity activity, String adNetworkZoneId,
                                  AdRequestCallback2 adNetworksCallback, Map<String, Object> extraParams) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adNetworksCallback = adNetworksCallback;
        this.extraParams = extraParams;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    /**
     * The waterfall's callback, which is separate from the AdNetworkRequestCallback kept in
     * AdTypeHandler.
     */
    public AdRequestCallback2 getAdNetworksCallback() {
        return adNetworksCallback;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }
}
