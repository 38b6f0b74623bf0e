/*
 * Registers AppLovin as an ad network. Construction tags the instance as APPLOVIN and starts the
 * AppLovin SDK with the app id from the shared configuration. The request and show gates refuse
 * when the AppLovin settings class cannot be found at runtime. Each load method calls the base
 * loader and then stores a handler for that zone: interstitial, standard banner or rewarded video.
 * The interstitial and rewarded handlers later look the SDK up again through
 * AppLovinSdk.getInstance.
 */
package ir.tapsell.plus.applovin;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import ir.tapsell.plus.ClassChecker;
import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.adnetwork.AdNetwork;
import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.ApiClient;

public class AppLovinAdNetwork extends AdNetwork {

    public AppLovinAdNetwork(Context context) {
        setAdNetwork(AdNetworkEnum.APPLOVIN);
        // The SDK returned here is discarded. When initSdk returns null because of missing classes
        // or an empty id, construction still completes and the SDK is simply left unstarted.
        initSdk(context, AppConfig.getInstance().settings.appLovinId);
    }

    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters adRequestParameters, AdRequestCallback2 adRequestCallback) {
        if (!ClassChecker.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
            Logger2.logError("AppLovinImp", "applovin imp error");
            return false;
        }
        return true;
    }

    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        if (!ClassChecker.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
            Logger2.logError("AppLovinImp", "applovin imp error");
            // Only the show gate sends an error report to the server; the request gate just logs
            // and refuses.
            ApiClient.sendErrorReport(activity, "applovin imp error", "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }

    @Override
    public void loadInterstitial(String adNetworkZoneId) {
        super.loadInterstitial(adNetworkZoneId);
        // The base loader runs first, then a new handler is registered under the zone id. Every
        // load call builds a fresh handler object.
        putAdTypeHandler(adNetworkZoneId, new AppLovinInterstitialNetwork());
    }

    @Override
    public void loadStandardBanner(String adNetworkZoneId) {
        super.loadStandardBanner(adNetworkZoneId);
        putAdTypeHandler(adNetworkZoneId, new AppLovinStandardBannerNetwork());
    }

    @Override
    public void loadRewardedVideo(String adNetworkZoneId) {
        super.loadRewardedVideo(adNetworkZoneId);
        putAdTypeHandler(adNetworkZoneId, new AppLovinRewardedVideoNetwork());
    }

    public AppLovinSdk initSdk(Context context, String appLovinId) {
        Logger2.log(false, "AppLovinImp", "initialize");
        // Returns null without touching any AppLovin type, so a build without the AppLovin library
        // does not fail here.
        if (!ClassChecker.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
            Logger2.logError("AppLovinImp", "applovin imp error");
            return null;
        }

        // An empty id returns null before any settings or SDK object is created, so nothing is
        // initialized.
        if (ClassChecker.isEmpty(appLovinId)) {
            return null;
        }

        AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings(context);
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(appLovinId, appLovinSdkSettings, context);
        appLovinSdk.initializeSdk();
        return appLovinSdk;
    }
}
