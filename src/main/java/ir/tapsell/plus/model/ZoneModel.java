/*
 * One waterfall step: which network to ask and that network's own zone id.
 */
package ir.tapsell.plus.model;

import java.util.Map;

/**
 * One step of a waterfall: the network to ask and that network's own zone id.
 */
public class ZoneModel {
    private String zoneId;
    private AdNetworkEnum name;
    /**
     * May be null; MintegralBannerAdapter checks for null before reading "unitId".
     */
    private Map<String, Object> extraParams;

    public String getZoneId() {
        return zoneId;
    }

    public AdNetworkEnum getName() {
        return name;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }
}
