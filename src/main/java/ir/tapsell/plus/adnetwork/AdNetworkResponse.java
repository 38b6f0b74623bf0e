/*
 * Base for a loaded ad. The network zone id is fixed at construction, while the activity is empty
 * until attachActivity is called.
 */
package ir.tapsell.plus.adnetwork;

import android.app.Activity;

/**
 * An ad a network loaded for one of its zones, kept by AdNetwork until it is shown. Each network
 * extends it with its own ad objects.
 */
public class AdNetworkResponse {
    private final String zoneId;
    private Activity activity;

    public AdNetworkResponse(String adNetworkZoneId) {
        this.zoneId = adNetworkZoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public Activity getContext() {
        // Null until attachActivity has been called.
        return activity;
    }

    /**
     * The activity the ad is shown in, set just before the show.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }
}
