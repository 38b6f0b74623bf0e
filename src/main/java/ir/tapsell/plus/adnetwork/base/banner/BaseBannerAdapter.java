/*
 * Adapts AdTypeHandler's generic request and show calls to banner-specific hooks. request and show
 * first run the parent logic, then narrow the parameters and hand off to requestBanner and
 * showBanner, which store the callbacks used later. Subclasses that override those hooks must call
 * super so the callbacks stay set, and each banner request resets the refresh flag.
 */
package ir.tapsell.plus.adnetwork.base.banner;

import android.view.ViewGroup;

import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.AdNetworkResponse;
import ir.tapsell.plus.adnetwork.base.common.AdTypeHandler;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

public class BaseBannerAdapter extends AdTypeHandler {
    private boolean refreshEnabled = false;

    /**
     * A null container is ignored; otherwise every child view is removed.
     */
    public void clearContainer(AdNetworkResponse adNetworkResponse, ViewGroup container) {
        if (container != null)
            container.removeAllViews();
    }

    @Override
    public void request(GeneralAdRequestParams requestParams, AdNetworkRequestCallback adNetworkRequestCallback) {
        super.request(requestParams, adNetworkRequestCallback);
        // The cast requires a StandardBannerAdRequestParams; any other subtype throws
        // ClassCastException here, after the parent request has already run.
        requestBanner((StandardBannerAdRequestParams) requestParams, adNetworkRequestCallback);
    }

    public void requestBanner(StandardBannerAdRequestParams requestParams, AdNetworkRequestCallback adNetworkRequestCallback) {
        setRequestCallback(adNetworkRequestCallback);
        // Every new banner request starts with refresh turned off.
        setRefreshEnabled(false);
    }

    @Override
    public void show(AdNetworkShowParams showParams) {
        super.show(showParams);
        showBanner((AdNetworkStandardShowParams) showParams);
    }

    public void showBanner(AdNetworkStandardShowParams showParams) {
        setShowCallback(showParams.getAdNetworksShowCallback());
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public boolean getRefreshEnabled() {
        return refreshEnabled;
    }
}
