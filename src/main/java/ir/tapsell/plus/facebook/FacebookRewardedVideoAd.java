/*
 * Rewarded video adapter built on the shared fullscreen base. Each request creates a
 * RewardedVideoAd for the network zone id and loads it, and the listener maps SDK callbacks to the
 * base adapter's load, open, reward, close and failure calls. The loaded ad is wrapped in a
 * FacebookAdResponse that AdNetwork stores and later passes to onShow. onShow checks it before
 * calling show.
 */
package ir.tapsell.plus.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.base.fullscreen.BaseFullscreenAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class FacebookRewardedVideoAd extends BaseFullscreenAdapter {
    @Override
    public void onRequest(final GeneralAdRequestParams params, final AdNetworkRequestCallback adRequestCallback) {
        super.onRequest(params, adRequestCallback);
        Logger2.log(false, "FacebookRewardedVideo", "requestRewardedVideoAd");

        // The ad is bound to the request's activity and network zone id, and a new instance is
        // created for every request.
        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(params.getActivity(), params.getAdNetworkZoneId());
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Logger2.log("FacebookRewardedVideo", "onRewardedVideoAdFailedToLoad " + adError.getErrorMessage());
                // The error keeps Facebook's numeric code and message.
                onAdLoadFailed(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.FACEBOOK, adError.getErrorCode(), adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger2.log(false, "FacebookRewardedVideo", "onRewardedVideoAdLoaded");
                // The explicit outer-class qualifier avoids calling the listener's own onAdLoaded.
                // The response wraps this same instance for onShow.
                FacebookRewardedVideoAd.this.onAdLoaded(new FacebookAdResponse(rewardedVideoAd, params.getAdNetworkZoneId()));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicks are only logged; nothing is forwarded.
                Logger2.log(false, "FacebookRewardedVideo", "onRewardedVideoAdClicked");
                // Rewarded video ad was clicked.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Logger2.log(false, "FacebookRewardedVideo", "onRewardedVideoAdLoggingImpression");
                // The opened event is raised when the impression is logged, because this listener
                // has no separate display callback. Every event here uses the request's zone id.
                onAdOpened(new AdNetworkEvent(params.getAdNetworkZoneId()));
            }

            @Override
            public void onRewardedVideoCompleted() {
                Logger2.log(false, "FacebookRewardedVideo", "onRewardedVideoCompleted");
                // The reward is reported on completion and is independent of the later close
                // event.
                onRewarded(new AdNetworkEvent(params.getAdNetworkZoneId()));
                // Rewarded Video View Complete - the video has been played to the end.
            }

            @Override
            public void onRewardedVideoClosed() {
                Logger2.log(false, "FacebookRewardedVideo", "onRewardedVideoAdClosed");
                onAdClosed(new AdNetworkEvent(params.getAdNetworkZoneId()));
                // The Rewarded Video ad was closed.
            }
        });
        rewardedVideoAd.loadAd();
    }

    @Override
    public void onShow(AdNetworkShowParams params) {
        super.onShow(params);
        Logger2.log(false, "FacebookRewardedVideo", "show");
        final FacebookAdResponse facebookAdResponse = (FacebookAdResponse) params.getAdResponse();
        // The checks short-circuit in order: no response, a response built for an interstitial,
        // and then an ad not yet loaded.
        if (facebookAdResponse == null || facebookAdResponse.getRewardedVideoAd() == null || !facebookAdResponse.getRewardedVideoAd().isAdLoaded()) {
            onAdShowFailed(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.FACEBOOK, "The ad wasn't loaded yet."));
            Logger2.log("FacebookRewardedVideo", "The ad wasn't loaded yet.");
        } else {
            // An ad that is loaded but invalidated is reported as expired, using the zone id
            // stored in the response.
            if (facebookAdResponse.getRewardedVideoAd().isAdInvalidated()) {
                onAdShowFailed(new AdNetworkError2(facebookAdResponse.getZoneId(), AdNetworkEnum.FACEBOOK, "The ad is expired."));
                Logger2.log("FacebookRewardedVideo", "The ad is expired.");
            } else {
                facebookAdResponse.getRewardedVideoAd().show();
            }
        }
    }
}
