/*
 * Registers AdColony as an ad network and creates a loader per zone for interstitial, rewarded
 * video and standard banner requests. Each load method reads the SDK options from the ad type
 * provider and hands them to the new loader it registers for that zone. canRequestAd and canShowAd
 * refuse when the AdColony SDK class cannot be found.
 */
package ir.tapsell.plus.adcolony;

import android.app.Activity;

import com.adcolony.sdk.AdColonyAppOptions;

import ir.tapsell.plus.ClassChecker;
import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.adnetwork.AdNetwork;
import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.ApiClient;

public class AdColonyNetwork extends AdNetwork {

    /**
     * Overwritten by every load call. Loaders keep the options they were built with, so a later
     * overwrite here does not reach loaders already registered.
     */
    AdColonyAppOptions appOptions;

    public AdColonyNetwork() {
        super();
        setAdNetwork(AdNetworkEnum.AD_COLONY);
    }

    @Override
    public void loadInterstitial(String zoneId) {
        super.loadInterstitial(zoneId);
        // The cast assumes the provider returns AdColonyAppOptions, and any other type throws
        // ClassCastException here.
        appOptions = (AdColonyAppOptions) getAdTypeProvider().getOptions();
        putAdTypeHandler(zoneId, new AdColonyInterstitialLoader(appOptions));
    }

    @Override
    public void loadRewardedVideo(String zoneId) {
        super.loadRewardedVideo(zoneId);
        appOptions = (AdColonyAppOptions) getAdTypeProvider().getOptions();
        putAdTypeHandler(zoneId, new AdColonyRewardedVideoLoader(appOptions));
    }

    @Override
    public void loadStandardBanner(String zoneId) {
        super.loadStandardBanner(zoneId);
        appOptions = (AdColonyAppOptions) getAdTypeProvider().getOptions();
        putAdTypeHandler(zoneId, new AdColonyStandardBannerLoader(appOptions));
    }

    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters adRequestParameters, AdRequestCallback2 mainListenerWrapper) {
        // Only checks that the SDK class is present. A missing SDK is logged and the request
        // refused.
        if (!ClassChecker.isClassAvailable(
                "com.adcolony.sdk.AdColony"
        )
        ) {
            Logger2.logError(
                    "AdColonyImp",
                    "adcolony imp error"
            );
            return false;
        }
        return true;
    }

    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        if (!ClassChecker.isClassAvailable(
                "com.adcolony.sdk.AdColony"
        )
        ) {
            Logger2.logError(
                    "AdColonyImp",
                    "adcolony imp error"
            );
            // Unlike canRequestAd, a failed check at show time also sends an error report before
            // refusing.
            ApiClient.sendErrorReport(activity, "adcolony imp error", "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }
}
