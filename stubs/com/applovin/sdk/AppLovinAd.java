package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (ad service, not served here): a loaded ad of a zone. */
public class AppLovinAd {
    private final String zoneId;

    public AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
