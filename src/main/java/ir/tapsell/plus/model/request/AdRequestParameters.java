/*
 * The app's request for an ad. It carries the local zone, the server zone, the ad type and the
 * app's listener. For each waterfall step it produces the narrower parameters that one network's
 * handler receives.
 */
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.AdRequestListener;
import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.model.AdTypeEnum;

import java.util.Map;

/**
 * An app's request for an ad: the local zone it keeps the ad under, the server zone whose
 * waterfall is run, the ad type and the app's callback.
 */
public class AdRequestParameters {
    /**
     * The app's own key for the ad, kept apart from the server zone whose waterfall runs.
     */
    private final String zoneLocalId;
    private final String zoneId;
    private final AdTypeEnum adType;
    private final AdRequestListener adRequestCallback;

    public AdRequestParameters(String zoneLocalId, String zoneId, AdTypeEnum adType,
                               AdRequestListener adRequestCallback) {
        this.zoneLocalId = zoneLocalId;
        this.zoneId = zoneId;
        this.adType = adType;
        this.adRequestCallback = adRequestCallback;
    }

    public String getZoneLocalId() {
        return zoneLocalId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public AdRequestListener getAdRequestCallback() {
        return adRequestCallback;
    }

    /**
     * The parameters one ad network's handler gets for one zone of the waterfall.
     */
    public GeneralAdRequestParams createGeneralAdRequestParams(Activity activity, String adNetworkZoneId,
                                                               AdTypeEnum adType, AdRequestCallback2 callback,
                                                               Map<String, Object> extraParams) {
        // Builds a new object on every call. The result gets only the network zone id, the extra
        // parameters, the activity and the callback, and carries neither the local zone nor the
        // server zone.
        return new GeneralAdRequestParams(activity, adNetworkZoneId, callback, extraParams);
    }
}
