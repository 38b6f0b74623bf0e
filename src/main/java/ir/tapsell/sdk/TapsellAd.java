/*
 * A cached direct ad: its suggestion, plus the zone and time recorded when it was cached.
 */
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.suggestions.DirectAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellAdModel;

/** A cached direct ad: its suggestion, its zone and when it was cached. */
public class TapsellAd extends TapsellAdModel<DirectAdSuggestion> {

    private String zoneId;
    /**
     * Boxed, so it stays null until setCacheTime runs.
     */
    private Long cacheTime;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public Long getCacheTime() {
        return cacheTime;
    }

    /**
     * Takes a primitive, so a stored time is never null once set.
     */
    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
