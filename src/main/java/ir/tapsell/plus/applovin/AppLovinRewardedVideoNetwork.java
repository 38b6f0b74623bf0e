/*
 * Loads and shows AppLovin rewarded video ads behind the shared fullscreen adapter. A request
 * looks up the SDK from the activity, creates an incentivized interstitial for the zone, and posts
 * a task holding that object and a load listener to the main thread. The static
 * preloadRewardedVideo preloads that object into that listener. On success the response wraps the
 * incentivized interstitial itself rather than the loaded AppLovinAd, and onShow later calls show
 * on that same object. A show rechecks the SDK, the response and the ad's readiness, builds
 * reward, playback, display and click listeners, and shows on the main thread. The static notify
 * methods map each event to a base adapter callback.
 */
package ir.tapsell.plus.applovin;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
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

import java.util.Map;

public class AppLovinRewardedVideoNetwork extends BaseFullscreenAdapter {

    @Override
    public void onRequest(final GeneralAdRequestParams adRequestParameters,
                          final AdNetworkRequestCallback adNetworkRequestCallback) {
        // The base request handling runs before the SDK lookup, so it still happens when the
        // lookup fails below.
        super.onRequest(adRequestParameters, adNetworkRequestCallback);
        Logger2.log(false, "AppLovinRewardedVideo", "requestRewardedVideoAd");

        AppLovinSdk sdk = AppLovinSdk.getInstance(adRequestParameters.getActivity());
        // A null SDK fails the load at once; no incentivized interstitial is created and nothing
        // is posted.
        if (sdk == null) {
            Logger2.logError("AppLovinRewardedVideo", "sdk not initialized");
            onAdLoadFailed(new AdNetworkError2(adRequestParameters.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }

        // This object is created before the listener and declared final so adReceived can capture
        // it. The object that is preloaded is the same one later shown.
        final AppLovinIncentivizedInterstitial interstitial =
                AppLovinIncentivizedInterstitial.create(adRequestParameters.getAdNetworkZoneId(), sdk);
        AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd ad) {
                Logger2.log(false, "AppLovinRewardedVideo", "onRewardedVideoAdLoaded");
                // The response uses the incentivized constructor, so getAd stays null and onShow
                // reads getIncentivizedInterstitial instead.
                notifyLoaded(AppLovinRewardedVideoNetwork.this, new AppLovinAdResponse(interstitial,
                        adRequestParameters.getAdNetworkZoneId()));
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // The AppLovin error code is passed through unchanged in the error.
                Logger2.logError("AppLovinRewardedVideo", "onRewardedVideoAdFailedToLoad " + errorCode);
                // Load failures reach onAdLoadFailed through notifyLoadFailed, tagged with the
                // request's zone id.
                notifyLoadFailed(AppLovinRewardedVideoNetwork.this, new AdNetworkError2(adRequestParameters.getAdNetworkZoneId(),
                        AdNetworkEnum.APPLOVIN, errorCode, "onRewardedVideoAdFailedToLoad"));
            }
        };
        // Preloading is deferred to the main thread, so onRequest returns before the load listener
        // fires.
        MainThreadPoster.runOnMainThread(new AdTask(1, interstitial, appLovinAdLoadListener));
    }

    private static void preloadIncentivized(AppLovinIncentivizedInterstitial interstitial, AppLovinAdLoadListener appLovinAdLoadListener) {
        // The outcome arrives on the given listener: adReceived on success, otherwise
        // failedToReceiveAd with an error code.
        interstitial.preload(appLovinAdLoadListener);
    }

    public static void preloadRewardedVideo(AppLovinIncentivizedInterstitial interstitial, AppLovinAdLoadListener appLovinAdLoadListener) {
        preloadIncentivized(interstitial, appLovinAdLoadListener);
    }

    @Override
    public void onShow(final AdNetworkShowParams adapterShowParams) {
        super.onShow(adapterShowParams);
        Logger2.log(false, "AppLovinRewardedVideo", "showRewardedVideoAd() Called.");

        AppLovinSdk sdk = AppLovinSdk.getInstance(adapterShowParams.getActivity());
        if (sdk == null) {
            Logger2.logError("AppLovinRewardedVideo", "sdk not initialized");
            onAdShowFailed(new AdNetworkError2(adapterShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }

        // A response from another network fails the show with the class-check message, and no
        // listeners are built.
        if (!(adapterShowParams.getAdResponse() instanceof AppLovinAdResponse)) {
            AdNetworkEnum adNetworkEnum = AdNetworkEnum.APPLOVIN;
            Logger2.log(false, "AppLovinRewardedVideo", "The Ad Response Is Not Instance of " + adNetworkEnum.name());
            onAdShowFailed(new AdNetworkError2(adapterShowParams.getAdNetworkZoneId(), adNetworkEnum,
                    "The Ad Response Is Not Instance of " + adNetworkEnum.name()));
            return;
        }

        AppLovinAdResponse appLovinAdResponse = (AppLovinAdResponse) adapterShowParams.getAdResponse();
        // A response built from a view or a plain ad has no incentivized interstitial, so the show
        // fails here.
        if (appLovinAdResponse.getIncentivizedInterstitial() == null) {
            Logger2.log(false, "AppLovinRewardedVideo", "The Ad Is Null to Show!");
            onAdShowFailed(new AdNetworkError2(adapterShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "The Ad Is Null to Show!"));
            return;
        }

        // Only a verified reward produces an onRewarded callback. Over-quota and rejected
        // validations are logged with the server response map and send no callback, so the host
        // sees neither a reward nor an error for them.
        final AppLovinAdRewardListener appLovinAdRewardListener = new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd ad, Map response) {
                Logger2.log(false, "AppLovinRewardedVideo", "userRewardVerified");
                notifyRewarded(AppLovinRewardedVideoNetwork.this, new AdNetworkEvent(adapterShowParams.getAdNetworkZoneId()));
            }

            @Override
            public void userOverQuota(AppLovinAd ad, Map response) {
                Logger2.log(false, "AppLovinRewardedVideo", "Reward validation request exceeded quota with response: " + response);
            }

            @Override
            public void userRewardRejected(AppLovinAd ad, Map response) {
                Logger2.log(false, "AppLovinRewardedVideo", "Reward validation request was rejected with response: " + response);
            }

            @Override
            public void validationRequestFailed(AppLovinAd ad, int errorCode) {
                Logger2.log(false, "AppLovinRewardedVideo", "Reward validation request failed with error code: " + errorCode);
                // A failed validation request is reported through onAdShowFailed, the same
                // callback the show checks above use. It carries the AppLovin error code.
                notifyValidationFailed(AppLovinRewardedVideoNetwork.this,
                        new AdNetworkError2(adapterShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, errorCode, "validationRequestFailed"));
            }
        };

        // Playback start and end are only logged; percentViewed and fullyWatched are not
        // forwarded.
        final AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
                Logger2.log(false, "AppLovinRewardedVideo", "Video Started");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                Logger2.log(false, "AppLovinRewardedVideo", "Video Ended");
            }
        };

        final AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                Logger2.log(false, "AppLovinRewardedVideo", "Ad Displayed");
                // Display becomes onAdOpened and dismissal becomes onAdClosed. Both events are
                // tagged with the zone id from the show parameters.
                notifyDisplayed(AppLovinRewardedVideoNetwork.this, new AdNetworkEvent(adapterShowParams.getAdNetworkZoneId()));
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                Logger2.log(false, "AppLovinRewardedVideo", "Ad Dismissed");
                notifyHidden(AppLovinRewardedVideoNetwork.this, new AdNetworkEvent(adapterShowParams.getAdNetworkZoneId()));
            }
        };


        final AppLovinAdClickListener appLovinAdClickListener = new AdClickListener();

        // Readiness is checked on the calling thread before anything is posted. An ad that is not
        // ready fails the show immediately, and no show task is queued.
        if (!appLovinAdResponse.getIncentivizedInterstitial().isAdReadyToDisplay()) {
            Logger2.logError("AppLovinRewardedVideo", "Ad is not ready to display.");
            onAdShowFailed(new AdNetworkError2(adapterShowParams.getAdNetworkZoneId(),
                    AdNetworkEnum.APPLOVIN, "Ad is not ready to display."));
        } else {
            // The lambda captures the response and the four listeners. The actual show call runs
            // later on the main thread.
            MainThreadPoster.runOnMainThread(() -> showIncentivized(appLovinAdResponse, appLovinAdRewardListener, appLovinAdVideoPlaybackListener, appLovinAdDisplayListener, appLovinAdClickListener));
        }
    }

    private static void showIncentivized(AppLovinAdResponse appLovinAdResponse, AppLovinAdRewardListener appLovinAdRewardListener, AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener, AppLovinAdDisplayListener appLovinAdDisplayListener, AppLovinAdClickListener appLovinAdClickListener) {
        // Shows with the context taken from the response and all four listeners built in onShow.
        appLovinAdResponse.getIncentivizedInterstitial().show(
                appLovinAdResponse.getContext(),
                appLovinAdRewardListener,
                appLovinAdVideoPlaybackListener,
                appLovinAdDisplayListener,
                appLovinAdClickListener
        );
    }

    private static void onAdClicked(AppLovinAd ad) {
        Logger2.log(true, "AppLovinRewardedVideo", "Ad Click");
    }

    /**
     * Each notify helper forwards one event to the base adapter: hidden goes to onAdClosed,
     * rewarded to onRewarded, displayed to onAdOpened and loaded to onAdLoaded.
     */
    public static void notifyHidden(AppLovinRewardedVideoNetwork appLovinRewardedVideoNetwork, AdNetworkEvent adNetworkEvent) {
        appLovinRewardedVideoNetwork.onAdClosed(adNetworkEvent);
    }

    public static void notifyRewarded(AppLovinRewardedVideoNetwork appLovinRewardedVideoNetwork, AdNetworkEvent adNetworkEvent) {
        appLovinRewardedVideoNetwork.onRewarded(adNetworkEvent);
    }

    public static void notifyDisplayed(AppLovinRewardedVideoNetwork appLovinRewardedVideoNetwork, AdNetworkEvent adNetworkEvent) {
        appLovinRewardedVideoNetwork.onAdOpened(adNetworkEvent);
    }

    public static void notifyLoaded(AppLovinRewardedVideoNetwork appLovinRewardedVideoNetwork, AdNetworkResponse adNetworkResponse) {
        appLovinRewardedVideoNetwork.onAdLoaded(adNetworkResponse);
    }

    /**
     * Validation failures share onAdShowFailed with the show checks instead of having a separate
     * callback.
     */
    public static void notifyValidationFailed(AppLovinRewardedVideoNetwork appLovinRewardedVideoNetwork, AdNetworkError2 adNetworkError2) {
        appLovinRewardedVideoNetwork.onAdShowFailed(adNetworkError2);
    }

    /**
     * Load failures go to onAdLoadFailed, the same callback the null-SDK path of onRequest uses.
     */
    public static void notifyLoadFailed(AppLovinRewardedVideoNetwork appLovinRewardedVideoNetwork, AdNetworkError2 adNetworkError2) {
        appLovinRewardedVideoNetwork.onAdLoadFailed(adNetworkError2);
    }
}
