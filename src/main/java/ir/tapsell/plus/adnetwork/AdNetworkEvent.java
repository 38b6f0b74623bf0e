/*
 * Base show event holding the network's zone id, fixed at construction.
 */
package ir.tapsell.plus.adnetwork;

/**
 * An event of a network's show, for one of its zones.
 */
public class AdNetworkEvent {
    private final String zoneId;

    public AdNetworkEvent(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
