package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.model.AdTypeEnum;

import java.util.Map;

/**
 * What an ad network's handler gets for a request: the network's zone id, its extra parameters
 * from the waterfall, and the callback the result goes to.
 */
public class GeneralAdRequestParams {
    private final Activity activity;
    private final String adNetworkZoneId;
    private final AdTypeEnum adType;
    private final AdRequestCallback2 adNetworksCallback;
    private final Map<String, Object> extraParams;

    public GeneralAdRequestParams(Activity activity, String adNetworkZoneId, AdTypeEnum adType,
                                  AdRequestCallback2 adNetworksCallback, Map<String, Object> extraParams) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adType = adType;
        this.adNetworksCallback = adNetworksCallback;
        this.extraParams = extraParams;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public AdRequestCallback2 getAdNetworksCallback() {
        return adNetworksCallback;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }
}
