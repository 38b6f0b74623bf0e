/*
 * Facebook Audience Network subclass. The constructor sets FACEBOOK and starts SDK initialization,
 * but only when both Facebook classes are present at runtime. It registers handlers for
 * interstitial and rewarded video only, so other ad types end with the not-initialized error. The
 * request and show gates repeat the class-presence check, so the shared flow stops with an
 * unsupported error when the SDK is absent.
 */
package ir.tapsell.plus.facebook;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import ir.tapsell.plus.ClassChecker;
import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.adnetwork.AdNetwork;
import ir.tapsell.plus.adnetwork.AdNetworkShowCallback;
import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.ApiClient;

public class FacebookAdNetwork extends AdNetwork {

    /**
     * Returns early with a log when either class is missing, so AudienceNetworkAds is never
     * touched without the SDK.
     */
    private void initialize(Context context){
        if (!ClassChecker.isClassAvailable("com.facebook.ads.AudienceNetworkAds") ||
                !ClassChecker.isClassAvailable("com.facebook.FacebookSdk")) {
            Logger2.log("FacebookImp","facebook imp error");

            return;
        }
        Logger2.log(false, "FacebookImp","initialize");
        // Initialization is started, and its result is only logged by logInitResult; requests do
        // not wait for it.
        AudienceNetworkAds.buildInitSettings(context)
                .withInitListener(FacebookAdNetwork::logInitResult)
                .initialize();

    }

    @Override
    public void loadInterstitial(String zoneLocalId) {
        super.loadInterstitial(zoneLocalId);
        // A new handler is created for each zone, replacing any earlier one for that zone.
        putAdTypeHandler(zoneLocalId, new FacebookInterstitialAd());
    }

    @Override
    public void loadRewardedVideo(String zoneLocalId) {
        super.loadRewardedVideo(zoneLocalId);
        putAdTypeHandler(zoneLocalId, new FacebookRewardedVideoAd());
    }

    private static void logInitResult(AudienceNetworkAds.InitResult result) {
        Logger2.log(false, "FacebookImp", "AudienceNetworkInitializeReady" + result.getMessage());
    }

    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters parameters, AdRequestCallback2 callback) {
        if (!ClassChecker.isClassAvailable("com.facebook.ads.AudienceNetworkAds") ||
                !ClassChecker.isClassAvailable("com.facebook.FacebookSdk")) {
            Logger2.log("FacebookImp","facebook imp error");

            return false;
        }
        return true;
    }

    @Override
    public boolean canShowAd(Activity activity, ShowParameter parameter) {
        if (!ClassChecker.isClassAvailable("com.facebook.ads.AudienceNetworkAds") ||
                !ClassChecker.isClassAvailable("com.facebook.FacebookSdk")) {
            Logger2.log("FacebookImp","facebook imp error");

            ApiClient.sendErrorReport(activity, "facebook imp error", "PLUS_SHOW_ERROR");

            return false;
        }
        return true;
    }

    @Override
    public void showAd2(Activity activity, ShowParameter parameter, String zoneId, AdTypeEnum adType, AdNetworkShowCallback callback) {
        super.showAd2(activity, parameter, zoneId, adType, callback);
        Logger2.log(false, "FacebookImp", "showAd");
    }

    /**
     * setAdNetwork runs before initialize, so the enum and provider are set even when
     * initialization returns early.
     */
    public FacebookAdNetwork(Context context) {
        setAdNetwork(AdNetworkEnum.FACEBOOK);
        initialize(context);
    }
}
