/*
 * The app-facing ad model, extended with the network ad unit id that holds the native ad.
 */
package ir.tapsell.plus.model;

/**
 * A native ad response, with the ad unit that holds it.
 */
public class AdMobNativeAdModel extends TapsellPlusAdModel {
    /**
     * Kept apart from zoneId; the caller decides which id goes in each field.
     */
    private final String adUnitId;

    public AdMobNativeAdModel(String zoneLocalId, String zoneId, String adUnitId) {
        super(zoneLocalId, zoneId);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
