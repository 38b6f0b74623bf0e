/*
 * Adds to the show parameters the container view a standard banner is placed into. ShowParameter
 * builds it only when the show's type is STANDARD_BANNER.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.adnetwork.AdNetworkResponse;
import ir.tapsell.plus.adnetwork.AdNetworkShowCallback;

/**
 * A standard banner show, with the app's container the banner goes in.
 */
public class AdNetworkStandardShowParams extends AdNetworkShowParams {
    /**
     * The container is passed in unchanged from ShowParameter and is final once set.
     */
    private final ViewGroup adContainer;

    public AdNetworkStandardShowParams(Activity activity, AdNetworkResponse adResponse, String adNetworkZoneId,
                                       AdNetworkShowCallback showCallback, ViewGroup adContainer) {
        super(activity, adResponse, adNetworkZoneId, showCallback);
        this.adContainer = adContainer;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
