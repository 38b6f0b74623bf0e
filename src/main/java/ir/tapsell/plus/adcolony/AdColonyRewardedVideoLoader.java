/*
 * Loads and shows AdColony rewarded videos, which the SDK serves as interstitials. onRequest
 * configures the SDK and posts an AdLoadCallback to the main thread; the request itself is made in
 * requestAd, which is reached through the static loadInterstitial. The SDK listener maps fill,
 * no-fill, open and close to the base adapter's callbacks. onShow checks the stored response,
 * registers a reward listener, then posts an AdColonyShowRunnable with a non-zero action so the
 * runnable calls back into this class's showLoadedAd. A reward the SDK marks successful raises
 * onRewarded.
 */
package ir.tapsell.plus.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

import ir.tapsell.plus.AdLoadCallback;
import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.MainThreadPoster;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.AdNetworkResponse;
import ir.tapsell.plus.adnetwork.base.fullscreen.BaseFullscreenAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class AdColonyRewardedVideoLoader extends BaseFullscreenAdapter {

    /**
     * SDK options from AdColonyNetwork, fixed for this loader and used on every configure call.
     */
    private final AdColonyAppOptions appOptions;

    public AdColonyRewardedVideoLoader(AdColonyAppOptions appOptions) {
        this.appOptions = appOptions;
    }

    @Override
    public void onRequest(final GeneralAdRequestParams adRequestParams, final AdNetworkRequestCallback callback) {
        super.onRequest(adRequestParams, callback);
        Logger2.log(false, "AdColonyRewardedVideo", "requestRewardedVideoAd() Called.");

        // The SDK is configured synchronously here, before the load is posted, so it is already
        // set up when requestAd later runs.
        AdColony.configure(adRequestParams.getActivity(),
                appOptions,
                AppConfig.getInstance().settings.adColonyId,
                adRequestParams.getAdNetworkZoneId());

        // Hands this adapter and the request parameters to AdLoadCallback on the main thread
        // rather than requesting straight away.
        MainThreadPoster.runOnMainThread(new AdLoadCallback(2, this, adRequestParams));
    }

    /**
     * Static entry that forwards to the private requestAd for the given adapter.
     */
    public static void loadInterstitial(AdColonyRewardedVideoLoader adapter, GeneralAdRequestParams adRequestParams) {
        adapter.requestAd(adRequestParams);
    }

    /**
     * Each call registers a new listener, and all of its results are reported on this adapter
     * instance.
     */
    private void requestAd(final GeneralAdRequestParams adRequestParams) {
        AdColony.requestInterstitial(adRequestParams.getAdNetworkZoneId(), new AdColonyInterstitialListener() {
            @Override
            public void onExpiring(AdColonyInterstitial interstitialView) {
                super.onExpiring(interstitialView);
                Logger2.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdExpiring");
                // An expiring ad is requested again with the same listener, so a later fill
                // reports another load.
                AdColony.requestInterstitial(interstitialView.getZoneID(), this);
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial interstitialView) {
                Logger2.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdRequestFilled");
                notifyLoaded(AdColonyRewardedVideoLoader.this,
                        new AdColonyAdResponse(interstitialView, adRequestParams.getAdNetworkZoneId())
                );
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                Logger2.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdRequestNotFilled");
                // No-fill is reported as a load failure tagged with the requested zone.
                notifyFailed(AdColonyRewardedVideoLoader.this, new AdNetworkError2(adRequestParams.getAdNetworkZoneId(),
                                AdNetworkEnum.AD_COLONY, "onRewardedVideoAdRequestNotFilled"
                        )
                );
            }

            @Override
            public void onClosed(AdColonyInterstitial interstitialView) {
                super.onClosed(interstitialView);
                Logger2.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdClosed");
                // Open and close events take the zone id from the interstitial itself, while fill
                // and no-fill use the requested zone id.
                notifyClosed(AdColonyRewardedVideoLoader.this, new AdNetworkEvent(interstitialView.getZoneID()));
            }

            @Override
            public void onOpened(AdColonyInterstitial interstitialView) {
                super.onOpened(interstitialView);
                Logger2.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdOpened Called!");
                notifyOpened(AdColonyRewardedVideoLoader.this, new AdNetworkEvent(interstitialView.getZoneID()));
            }

            @Override
            public void onClicked(AdColonyInterstitial interstitialView) {
                // Clicks are only logged.
                super.onClicked(interstitialView);
                Logger2.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdClicked");
            }
        });


    }

    /**
     * Static forwarders from the anonymous SDK listener to the base adapter's callbacks.
     */
    public static void notifyClosed(AdColonyRewardedVideoLoader adapter, AdNetworkEvent adNetworkEvent) {
        adapter.onAdClosed(adNetworkEvent);
    }

    public static void notifyOpened(AdColonyRewardedVideoLoader adapter, AdNetworkEvent adNetworkEvent) {
        adapter.onAdOpened(adNetworkEvent);
    }

    public static void notifyLoaded(AdColonyRewardedVideoLoader adapter, AdNetworkResponse adNetworkResponse) {
        adapter.onAdLoaded(adNetworkResponse);
    }

    public static void notifyFailed(AdColonyRewardedVideoLoader adapter, AdNetworkError2 adNetworkError2) {
        adapter.onAdLoadFailed(adNetworkError2);
    }

    @Override
    public void onShow(final AdNetworkShowParams adNetworkShowParams) {
        super.onShow(adNetworkShowParams);

        Logger2.log(false, "AdColonyRewardedVideo", "showRewardedVideoAd() Called.");
        // Same order as the interstitial path: response type, then a non-null interstitial, then
        // expiry. Any failure reports onAdShowFailed, and no reward listener is set.
        if (!(adNetworkShowParams.getAdResponse() instanceof AdColonyAdResponse)) {
            AdNetworkEnum adNetworkEnum = AdNetworkEnum.AD_COLONY;
                Logger2.log(false, "AdColonyRewardedVideo", "The Ad Response Is Not Instance of " + adNetworkEnum.name());
                onAdShowFailed(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(),
                                adNetworkEnum,
                                "The Ad Response Is Not Instance of " + adNetworkEnum.name()
                        )
                );
        }
        else {
            AdColonyAdResponse adColonyAdResponse = (AdColonyAdResponse) adNetworkShowParams.getAdResponse();
            if (adColonyAdResponse.getInterstitial() == null) {
                Logger2.log(false, "AdColonyRewardedVideo", "The Ad Is Null to Show!");
                onAdShowFailed(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(),
                                AdNetworkEnum.AD_COLONY,
                                "The Ad Is Null to Show!"
                        )
                );
            }
            else if (adColonyAdResponse.getInterstitial().isExpired()) {
                Logger2.log(false, "AdColonyRewardedVideo", "The Ad is Expired!");
                onAdShowFailed(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(),
                                AdNetworkEnum.AD_COLONY,
                                "The Ad is Expired!"
                        )
                );
            }
            else {
                // The reward listener is set through a static SDK call before the show is posted,
                // so it is in place by the time the video can finish.
                AdColony.setRewardListener(new AdColonyRewardListener() {
                    @Override
                    public void onReward(AdColonyReward adColonyReward) {
                        handleReward(adNetworkShowParams, adColonyReward);
                    }
                });
                // Action 1 takes the runnable's default branch, which calls this class's
                // showLoadedAd.
                MainThreadPoster.runOnMainThread(new AdColonyShowRunnable(adColonyAdResponse, 1));
            }
        }
    }

    /**
     * Only a reward the SDK marks successful reaches onRewarded; an unsuccessful one is logged and
     * dropped. The zone id comes from the show parameters captured in onShow.
     */
    private void handleReward(AdNetworkShowParams adNetworkShowParams, AdColonyReward adColonyReward) {
        Logger2.log(false, "AdColonyRewardedVideo", "onRewarded");
        if (adColonyReward.success()) {
            onRewarded(new AdNetworkEvent(adNetworkShowParams.getAdNetworkZoneId()));
        }
    }

    /**
     * Relies on onShow having found the interstitial non-null and unexpired.
     */
    private static void showInterstitial(AdColonyAdResponse adColonyAdResponse) {
        adColonyAdResponse.getInterstitial().show();
    }

    /**
     * Public entry for AdColonyShowRunnable's default branch.
     */
    public static void showLoadedAd(AdColonyAdResponse adColonyAdResponse) {
        showInterstitial(adColonyAdResponse);
    }

}
