/*
 * Loads and shows AppLovin interstitial ads behind the shared fullscreen adapter. A request looks
 * up the SDK from the activity and builds a load listener that wraps a received AppLovinAd in an
 * AppLovinAdResponse. It then posts a load task, built from the SDK, the parameters and that
 * listener, to the main thread. The static loadInterstitial takes the same three values and asks
 * the SDK ad service for the zone's next ad. A show rechecks the SDK, the response type and the
 * ad, builds a dialog whose display and hide events become opened and closed callbacks, and posts
 * the render to the main thread.
 */
package ir.tapsell.plus.applovin;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.MainThreadPoster;
import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.AdNetworkResponse;
import ir.tapsell.plus.adnetwork.base.fullscreen.BaseFullscreenAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class AppLovinInterstitialNetwork extends BaseFullscreenAdapter {

    @Override
    public void onRequest(final GeneralAdRequestParams adRequestParameters,
                          final AdNetworkRequestCallback adNetworkRequestCallback) {
        // The base request handling runs before any AppLovin work, so it still happens when the
        // SDK lookup below fails.
        super.onRequest(adRequestParameters, adNetworkRequestCallback);
        Logger2.log(false, "AppLovinInterstitial", "requestInterstitialAd() Called.");

        AppLovinSdk sdk = AppLovinSdk.getInstance(adRequestParameters.getActivity());
        // A null SDK ends the request at once with a load failure for the zone. No listener is
        // built and nothing is posted.
        if (sdk == null) {
            Logger2.logError("AppLovinInterstitial", "sdk not initialized");
            onAdLoadFailed(new AdNetworkError2(adRequestParameters.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }

        AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                Logger2.log(false, "AppLovinInterstitial", "onInterstitialLoaded");
                // The response is built with the AppLovinAd constructor. onShow later reads the ad
                // through getAd and passes it to showAndRender.
                notifyLoaded(AppLovinInterstitialNetwork.this, new AppLovinAdResponse(ad,
                        adRequestParameters.getAdNetworkZoneId()));
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // The AppLovin error code is passed through unchanged in the error.
                Logger2.logError("AppLovinInterstitial", "onInterstitialFailedToLoad " + errorCode);
                notifyError(AppLovinInterstitialNetwork.this,
                        new AdNetworkError2(adRequestParameters.getAdNetworkZoneId(),
                                AdNetworkEnum.APPLOVIN, errorCode, "onInterstitialFailedToLoad"));
            }
        };

        // Loading is deferred to the main thread, so onRequest returns before any result. The
        // outcome arrives later through the listener above.
        MainThreadPoster.runOnMainThread(new LoadInterstitialTask(sdk, adRequestParameters, appLovinAdLoadListener, 0));

    }

    public static void loadInterstitial(AppLovinSdk sdk, GeneralAdRequestParams adRequestParameters, AppLovinAdLoadListener appLovinAdLoadListener) {
        loadNextAd(sdk, adRequestParameters, appLovinAdLoadListener);
    }

    private static void loadNextAd(AppLovinSdk sdk, GeneralAdRequestParams adRequestParameters, AppLovinAdLoadListener appLovinAdLoadListener) {
        // The request's zone id chooses which AppLovin zone to load. The result reaches the given
        // listener as adReceived or failedToReceiveAd.
        sdk.getAdService().loadNextAdForZoneId(adRequestParameters.getAdNetworkZoneId(), appLovinAdLoadListener);
    }

    @Override
    public void onShow(final AdNetworkShowParams adapterShowParams) {
        super.onShow(adapterShowParams);
        Logger2.log(false, "AppLovinInterstitial", "showInterstitialAd() Called.");

        AppLovinSdk sdk = AppLovinSdk.getInstance(adapterShowParams.getActivity());
        if (sdk == null) {
            Logger2.logError("AppLovinInterstitial", "sdk not initialized");
            onAdShowFailed(new AdNetworkError2(adapterShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }

        // Responses from another network fail the show here with the class-check message, and
        // nothing is rendered.
        if (!(adapterShowParams.getAdResponse() instanceof AppLovinAdResponse)) {
            AdNetworkEnum adNetwork = AdNetworkEnum.APPLOVIN;
            Logger2.log(false, "AppLovinInterstitial", "The Ad Response Is Not Instance of " + adNetwork.name());
            onAdShowFailed(new AdNetworkError2(adapterShowParams.getAdNetworkZoneId(), adNetwork, "The Ad Response Is Not Instance of " + adNetwork.name()));
            return;
        }

        AppLovinAdResponse sdkAdResponse = (AppLovinAdResponse) adapterShowParams.getAdResponse();
        // A response built with the view or incentivized constructor has a null ad. It is rejected
        // here so it never reaches showAndRender.
        if (sdkAdResponse.getAd() == null) {
            Logger2.log(false, "AppLovinInterstitial", "The Ad Is Null to Show!");
            onAdShowFailed(new AdNetworkError2(adapterShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "The Ad Is Null to Show!"));
            return;
        }


        // A new dialog is created for each show from the SDK and the showing activity. All
        // listeners are attached before the render task is posted.
        AppLovinInterstitialAdDialog appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(sdk, adapterShowParams.getActivity());
        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                Logger2.log(false, "AppLovinInterstitial", "onInterstitialDisplayed");
                // Display becomes onAdOpened and hiding becomes onAdClosed. Both events are tagged
                // with the zone id from the show parameters.
                notifyDisplayed(AppLovinInterstitialNetwork.this, new AdNetworkEvent(adapterShowParams.getAdNetworkZoneId()));
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                Logger2.log(false, "AppLovinInterstitial", "onInterstitialHidden");
                notifyHidden(AppLovinInterstitialNetwork.this, new AdNetworkEvent(adapterShowParams.getAdNetworkZoneId()));
            }
        });
        appLovinInterstitialAdDialog.setAdClickListener(new AdClickListener());
        appLovinInterstitialAdDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
                Logger2.log(false, "AppLovinInterstitial", "onInterstitialVideoPlaybackBegan");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                Logger2.log(false, "AppLovinInterstitial", "onInterstitialVideoPlaybackEnded");
            }
        });
        // showAndRender happens later on the main thread, not inside onShow.
        MainThreadPoster.runOnMainThread(new AdTask(0, appLovinInterstitialAdDialog, sdkAdResponse));
    }

    public static void showInterstitial(AppLovinInterstitialAdDialog appLovinInterstitialAdDialog, AppLovinAdResponse sdkAdResponse) {
        renderInterstitial(appLovinInterstitialAdDialog, sdkAdResponse);
    }


    private static void renderInterstitial(AppLovinInterstitialAdDialog appLovinInterstitialAdDialog, AppLovinAdResponse sdkAdResponse) {
        // Renders the ad stored in the response inside the dialog that onShow prepared.
        appLovinInterstitialAdDialog.showAndRender(sdkAdResponse.getAd());
    }

    private static void onAdClicked(AppLovinAd ad) {
        Logger2.log(true, "AppLovinInterstitial", "onInterstitialClicked");
    }

    /**
     * Load failures from the listener reach onAdLoadFailed, the same callback the null-SDK path of
     * onRequest uses.
     */
    public static void notifyError(AppLovinInterstitialNetwork appLovinInterstitialNetwork, AdNetworkError2 adNetworkError2) {
        appLovinInterstitialNetwork.onAdLoadFailed(adNetworkError2);
    }

    public static void notifyDisplayed(AppLovinInterstitialNetwork appLovinInterstitialNetwork, AdNetworkEvent adNetworkEvent) {
        appLovinInterstitialNetwork.onAdOpened(adNetworkEvent);
    }

    public static void notifyHidden(AppLovinInterstitialNetwork appLovinInterstitialNetwork, AdNetworkEvent adNetworkEvent) {
        appLovinInterstitialNetwork.onAdClosed(adNetworkEvent);
    }

    /**
     * A successful load is forwarded to onAdLoaded with the AppLovinAdResponse built in
     * adReceived.
     */
    public static void notifyLoaded(AppLovinInterstitialNetwork appLovinInterstitialNetwork, AdNetworkResponse adNetworkResponse) {
        appLovinInterstitialNetwork.onAdLoaded(adNetworkResponse);
    }

}
