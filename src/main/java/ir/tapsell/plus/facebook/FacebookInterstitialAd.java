/*
 * Interstitial adapter built on the shared fullscreen base. A request creates an ad for the
 * network zone id and loads it, and the listener turns SDK events into the base adapter's load,
 * open, close and failure calls. The loaded ad goes back inside a FacebookAdResponse, which
 * AdNetwork stores by local zone id and later hands to onShow. onShow rejects ads that are not
 * loaded or have been invalidated.
 */
package ir.tapsell.plus.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.base.fullscreen.BaseFullscreenAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Interstitial handler. onRequest loads a new InterstitialAd on every request, and
 * onShow shows the one carried by the stored response.
 */
public class FacebookInterstitialAd extends BaseFullscreenAdapter {

    @Override
    public void onRequest(final GeneralAdRequestParams params, final AdNetworkRequestCallback adRequestCallback) {
        super.onRequest(params, adRequestCallback);
        Logger2.log(false, "FacebookInterstitial", "requestInterstitial");
        // The ad is bound to the activity and network zone id carried by this request.
        final InterstitialAd interstitialAd = new InterstitialAd(params.getActivity(), params.getAdNetworkZoneId());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Logger2.log("FacebookInterstitial", "onInterstitialFailedToLoad " + adError.getErrorMessage());
                // The error keeps Facebook's numeric code and message.
                onAdLoadFailed(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.FACEBOOK, adError.getErrorCode(), adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger2.log(false, "FacebookInterstitial", "onInterstitialLoaded");
                // The qualifier FacebookInterstitialAd.this is needed because the listener has its
                // own onAdLoaded, which would otherwise shadow the adapter's method. The response
                // wraps this same InterstitialAd instance, so onShow later shows the ad that was
                // loaded here.
                FacebookInterstitialAd.this.onAdLoaded(new FacebookAdResponse(interstitialAd, params.getAdNetworkZoneId()));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicks and impressions are only logged; no event is forwarded to the adapter.
                Logger2.log(false, "FacebookInterstitial", "onInterstitialClicked");
                // Interstitial ad is clicked.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Logger2.log(false, "FacebookInterstitial", "onInterstitialLoggingImpression");
                // Interstitial ad impression is logged.
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Logger2.log(false, "FacebookInterstitial", "onInterstitialOpened");
                // Open and close events use the placement id from the SDK's Ad, while load errors
                // use the request's zone id.
                onAdOpened(new AdNetworkEvent(ad.getPlacementId()));
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Logger2.log(false, "FacebookInterstitial", "onInterstitialDismissed");
                onAdClosed(new AdNetworkEvent(ad.getPlacementId()));
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void onShow(AdNetworkShowParams params) {
        super.onShow(params);
        Logger2.log(false, "FacebookInterstitial", "show");
        final FacebookAdResponse facebookAdResponse = (FacebookAdResponse) params.getAdResponse();
        // The checks short-circuit in order: no response, a response with no interstitial (for
        // example one built for rewarded video), and then an ad not yet loaded.
        if (facebookAdResponse == null || facebookAdResponse.getInterstitialAd() == null || !facebookAdResponse.getInterstitialAd().isAdLoaded()) {
            onAdShowFailed(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.FACEBOOK, "The ad wasn't loaded yet."));
            Logger2.log("FacebookInterstitial", "The ad wasn't loaded yet.");
        } else {
            // An ad that is loaded but invalidated is reported as expired, using the zone id
            // stored in the response.
            if (facebookAdResponse.getInterstitialAd().isAdInvalidated()) {
                onAdShowFailed(new AdNetworkError2(facebookAdResponse.getZoneId(), AdNetworkEnum.FACEBOOK, "The ad is expired."));
                Logger2.log("FacebookInterstitial", "The ad is expired.");
            } else {
                facebookAdResponse.getInterstitialAd().show();
            }
        }
    }
}
