/*
 * Immutable error record for one network and zone, with a numeric code and a message.
 */
package ir.tapsell.plus.adnetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * A failed request or show of one network for one of its zones.
 */
public class AdNetworkError2 {
    private final String zoneId;
    private final AdNetworkEnum adNetwork;
    private final int errorCode;
    private final String errorMessage;

    public AdNetworkError2(String zoneId, AdNetworkEnum adNetwork, String errorMessage) {
        // A failure with no code from the network is stored with errorCode 0.
        this(zoneId, adNetwork, 0, errorMessage);
    }

    public AdNetworkError2(String zoneId, AdNetworkEnum adNetwork, int errorCode, String errorMessage) {
        this.zoneId = zoneId;
        this.adNetwork = adNetwork;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * A network's zone id is its ad unit id.
     */
    public String getAdUnitId() {
        // Returns the same field as getZoneId.
        return zoneId;
    }

    public AdNetworkEnum getAdNetwork() {
        return adNetwork;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
