/*
 * Holds, unchanged, everything a network handler needs to show an ad it loaded: the activity, the
 * loaded response, the network's zone id and the show callback. All fields are final and have only
 * getters. Standard banners use the subclass, which adds a container.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;

import ir.tapsell.plus.adnetwork.AdNetworkResponse;
import ir.tapsell.plus.adnetwork.AdNetworkShowCallback;

/**
 * What an ad network's handler gets for a show: the loaded response and the callback the show's
 * events go to.
 */
public class AdNetworkShowParams {
    /**
     * None of these fields is checked for null. A null passed in is handed to the network handler
     * as it is.
     */
    private final Activity activity;
    private final AdNetworkResponse adResponse;
    private final String adNetworkZoneId;
    private final AdNetworkShowCallback adNetworksShowCallback;

    /**
     * Arguments are stored in the order given. Nothing here validates the activity's state or the
     * response.
     */
    public AdNetworkShowParams(Activity activity, AdNetworkResponse adResponse, String adNetworkZoneId,
                               AdNetworkShowCallback adNetworksShowCallback) {
        this.activity = activity;
        this.adResponse = adResponse;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adNetworksShowCallback = adNetworksShowCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdNetworkResponse getAdResponse() {
        return adResponse;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public AdNetworkShowCallback getAdNetworksShowCallback() {
        return adNetworksShowCallback;
    }
}
