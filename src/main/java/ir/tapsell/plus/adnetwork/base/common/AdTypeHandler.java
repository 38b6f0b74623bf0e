/*
 * Base class that routes a network's load and show events to whichever callbacks were set last.
 * request and show do nothing here, and subclasses override them. Each on* method calls its
 * callback without a null check, so setRequestCallback must come before any load report and
 * setShowCallback before any show report, or a NullPointerException is thrown. Setting a callback
 * again replaces the old one, so a report arriving late from an earlier request goes to the newer
 * callback.
 */
package ir.tapsell.plus.adnetwork.base.common;

import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.AdNetworkResponse;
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

    // The steps a network reports, each to the callback of the current request or show.

    public void onAdLoaded(AdNetworkResponse response) {
        // Reported as a fresh response through onResponse; nothing in this class calls onCached.
        requestCallback.onResponse(response);
    }

    public void onAdLoadFailed(AdNetworkError2 error) {
        requestCallback.onError(error);
    }

    public void onAdOpened(AdNetworkEvent event) {
        showCallback.onOpened(event);
    }

    /**
     * An ad closed after its show is the show's success.
     */
    public void onAdClosed(AdNetworkEvent event) {
        // A close is reported as onSuccess, not onClosed, and the show callback's onClosed and
        // onNativeOpened are never called from this class.
        showCallback.onSuccess(event);
    }

    public void onRewarded(AdNetworkEvent event) {
        showCallback.onRewarded(event);
    }

    public void onAdShowFailed(AdNetworkError2 error) {
        showCallback.onError(error);
    }
}
