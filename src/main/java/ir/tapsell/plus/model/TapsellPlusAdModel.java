/*
 * Base model passed to the app's callbacks. It pairs the app's local zone id with the server zone
 * id, and both are fixed at construction.
 */
package ir.tapsell.plus.model;

/**
 * What the app's callbacks get for an ad: its local zone and the server zone.
 */
public class TapsellPlusAdModel {
    private final String zoneLocalId;
    /**
     * The server zone whose waterfall was run, not one network's own zone id.
     */
    private final String zoneId;

    public TapsellPlusAdModel(String zoneLocalId, String zoneId) {
        this.zoneLocalId = zoneLocalId;
        this.zoneId = zoneId;
    }

    public String getZoneLocalId() {
        return zoneLocalId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
