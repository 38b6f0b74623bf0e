/*
 * Splits fullscreen request and show into two steps. The parent AdTypeHandler logic runs first,
 * then the onRequest or onShow hook, whose base versions store the request callback or the show
 * callback that later events go through.
 */
package ir.tapsell.plus.adnetwork.base.fullscreen;

import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.base.common.AdTypeHandler;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public abstract class BaseFullscreenAdapter extends AdTypeHandler {

    @Override
    public void request(GeneralAdRequestParams requestParams, AdNetworkRequestCallback adNetworkRequestCallback) {
        super.request(requestParams, adNetworkRequestCallback);
        onRequest(requestParams, adNetworkRequestCallback);
    }

    /**
     * Overrides should call super first so the callback is stored before they report any load
     * result.
     */
    public void onRequest(GeneralAdRequestParams requestParams, AdNetworkRequestCallback adNetworkRequestCallback) {
        setRequestCallback(adNetworkRequestCallback);
    }

    @Override
    public void show(AdNetworkShowParams showParams) {
        super.show(showParams);
        onShow(showParams);
    }

    public void onShow(AdNetworkShowParams showParams) {
        setShowCallback(showParams.getAdNetworksShowCallback());
    }

}
