/*
 * The advertising id and tracking preference, kept immutable once built.
 */
package ir.tapsell.sdk.models.requestModels.userExtraInfo;

/** The device's advertising id and whether the user limited ad tracking. */
public final class AdInfo {

    private final String advertisingId;
    private final boolean limitAdTrackingEnabled;

    public AdInfo(String advertisingId, boolean limitAdTrackingEnabled) {
        this.advertisingId = advertisingId;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Named with get rather than is, although it returns a boolean.
     */
    public boolean getLimitAdTrackingEnabled() {
        return limitAdTrackingEnabled;
    }
}
