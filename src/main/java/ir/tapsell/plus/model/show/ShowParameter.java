/*
 * Describes one show requested by the app. The local zone id, type, container and listener are
 * fixed at construction. The server zone id and the zone model start null and are filled in later
 * through the setters. createAdNetworkShowParams turns this into the parameters for one network,
 * adding the container only for a standard banner.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.adnetwork.AdNetworkResponse;
import ir.tapsell.plus.adnetwork.AdNetworkShowCallback;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ZoneModel;

/**
 * An app's show of the ad loaded for a local zone; a standard banner also names the container
 * it goes in. WaterfallManager sets the server zone and the zone being shown.
 */
public class ShowParameter {
    private final String zoneLocalId;
    private final AdTypeEnum adType;
    private final ViewGroup adContainer;
    private final AdShowListener adShowListener;
    /**
     * Null until setZoneId is called. Unlike the fields above, it can be changed at any time.
     */
    private String zoneId;
    /**
     * Null until setZoneModel is called.
     */
    private ZoneModel zoneModel;

    public ShowParameter(String zoneLocalId, AdTypeEnum adType, ViewGroup adContainer, AdShowListener adShowListener) {
        this.zoneLocalId = zoneLocalId;
        this.adType = adType;
        this.adContainer = adContainer;
        this.adShowListener = adShowListener;
    }

    public String getZoneLocalId() {
        return zoneLocalId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public AdShowListener getAdShowListener() {
        return adShowListener;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public ZoneModel getZoneModel() {
        return zoneModel;
    }

    public void setZoneModel(ZoneModel zoneModel) {
        this.zoneModel = zoneModel;
    }

    /**
     * The parameters one ad network's handler gets to show its loaded response.
     */
    public AdNetworkShowParams createAdNetworkShowParams(Activity activity, AdNetworkResponse response, String adNetworkZoneId,
                                                         AdTypeEnum adType, AdNetworkShowCallback showCallback) {
        // The choice goes by the adType argument, not by this object's adType field. For example,
        // STANDARD_BANNER yields an AdNetworkStandardShowParams holding adContainer, and any other
        // type yields a plain AdNetworkShowParams that does not hold the container, even when one
        // was given.
        if (adType == AdTypeEnum.STANDARD_BANNER) {
            return new AdNetworkStandardShowParams(activity, response, adNetworkZoneId, showCallback, adContainer);
        }
        return new AdNetworkShowParams(activity, response, adNetworkZoneId, showCallback);
    }
}
