package com.adcolony.sdk;

/** Stand-in for the AdColony SDK (ad service, not served here): a zone. */
public class AdColonyZone {
    private final String zoneId;

    public AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
