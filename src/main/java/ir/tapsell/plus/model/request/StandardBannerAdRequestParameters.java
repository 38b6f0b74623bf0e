/*
 * Carries a standard banner's size through an ad request. The constructor fixes the ad type to
 * STANDARD_BANNER. Each network's request parameters are then built by
 * createGeneralAdRequestParams, which always attaches this request's bannerType, so a network
 * handler can read the size from the StandardBannerAdRequestParams it receives.
 */
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.AdRequestListener;
import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.TapsellPlusBannerType;

import java.util.Map;

/**
 * A request for a standard banner of one size.
 */
public class StandardBannerAdRequestParameters extends AdRequestParameters {
    /**
     * Set once by the constructor and passed unchanged to every per-network request this object
     * creates.
     */
    private final TapsellPlusBannerType bannerType;

    public StandardBannerAdRequestParameters(String zoneLocalId, String zoneId, TapsellPlusBannerType bannerType,
                                             AdRequestListener adRequestCallback) {
        // The type is fixed here rather than taken from the caller, so this request is always a
        // standard banner.
        super(zoneLocalId, zoneId, AdTypeEnum.STANDARD_BANNER, adRequestCallback);
        this.bannerType = bannerType;
    }

    public TapsellPlusBannerType getBannerType() {
        return bannerType;
    }

    /**
     * The adType argument is not used. The result is always a StandardBannerAdRequestParams
     * carrying this request's bannerType, whatever type the caller passes.
     */
    @Override
    public GeneralAdRequestParams createGeneralAdRequestParams(Activity activity, String adNetworkZoneId,
                                                               AdTypeEnum adType, AdRequestCallback2 callback,
                                                               Map<String, Object> extraParams) {
        return new StandardBannerAdRequestParams(activity, adNetworkZoneId, callback, extraParams, bannerType);
    }
}
