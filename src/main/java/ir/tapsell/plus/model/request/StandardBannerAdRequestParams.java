/*
 * Holds one network's standard banner request: the fields of the general request parameters plus
 * the banner size that request needs. It is only built from StandardBannerAdRequestParameters.
 */
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.model.TapsellPlusBannerType;

import java.util.Map;

/**
 * A standard banner request to one network, with the banner size.
 */
public class StandardBannerAdRequestParams extends GeneralAdRequestParams {
    /**
     * Final and set only by the constructor, so every reader sees the size the request was made
     * with.
     */
    private final TapsellPlusBannerType tapsellPlusBannerType;

    public StandardBannerAdRequestParams(Activity activity, String adNetworkZoneId,
                                         AdRequestCallback2 adNetworksCallback, Map<String, Object> extraParams,
                                         TapsellPlusBannerType tapsellPlusBannerType) {
        // The activity, network zone id, callback and extra parameters are kept by the superclass.
        // Only the size is stored here.
        super(activity, adNetworkZoneId, adNetworksCallback, extraParams);
        this.tapsellPlusBannerType = tapsellPlusBannerType;
    }

    public TapsellPlusBannerType getTapsellPlusBannerType() {
        return tapsellPlusBannerType;
    }
}
