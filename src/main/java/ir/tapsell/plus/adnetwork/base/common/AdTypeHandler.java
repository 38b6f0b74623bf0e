package ir.tapsell.plus.adnetwork.base.common;

import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.AdNetworkShowCallback;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Base of one network's handler for one ad type: it keeps the callbacks of the current request
 * and show, which the network's subclass reports to.
 */
public class AdTypeHandler {
    private AdNetworkRequestCallback requestCallback;
    private AdNetworkShowCallback showCallback;

    public void request(GeneralAdRequestParams requestParams, AdNetworkRequestCallback adNetworkRequestCallback) {
    }

    public void show(AdNetworkShowParams showParams) {
    }

    public void setRequestCallback(AdNetworkRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    public void setShowCallback(AdNetworkShowCallback showCallback) {
        this.showCallback = showCallback;
    }
}
