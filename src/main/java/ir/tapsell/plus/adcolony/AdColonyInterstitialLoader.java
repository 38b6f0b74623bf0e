/*
 * Loads and shows AdColony interstitials for a zone. onRequest configures the SDK and requests an
 * ad. The SDK listener turns fill, no-fill, open and close into the base adapter's loaded,
 * load-failed, opened and closed callbacks through the static notify helpers. onShow checks the
 * stored response and then posts an AdColonyShowRunnable with action 0 to the main thread, which
 * calls back into showLoadedAd to play the ad. The options given at construction are reused on
 * every configure call.
 */
package ir.tapsell.plus.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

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

public class AdColonyInterstitialLoader extends BaseFullscreenAdapter {

    /**
     * SDK options handed in by AdColonyNetwork. They are fixed for the loader's life and passed to
     * each configure call.
     */
    private final AdColonyAppOptions appOptions;

    public AdColonyInterstitialLoader(AdColonyAppOptions appOptions) {
        this.appOptions = appOptions;
    }

    @Override
    public void onRequest(final GeneralAdRequestParams adRequestParams, final AdNetworkRequestCallback callback) {
        super.onRequest(adRequestParams, callback);

        Logger2.log(false, "AdColonyInterstitial", "requestInterstitialAd() Called.");

        // Configure runs before every request and uses the app-wide AdColony id from AppConfig
        // plus this zone, so the SDK is set up before requestInterstitial is called.
        AdColony.configure(adRequestParams.getActivity(),
                appOptions,
                AppConfig.getInstance().settings.adColonyId,
                adRequestParams.getAdNetworkZoneId());

        // The zone id captured from adRequestParams is reused in each callback below, so every
        // result is tagged with the zone that was requested, not the one the SDK reports.
        AdColony.requestInterstitial(adRequestParams.getAdNetworkZoneId(), new AdColonyInterstitialListener() {
            @Override
            public void onExpiring(AdColonyInterstitial interstitialView) {
                super.onExpiring(interstitialView);
                Logger2.log(false, "AdColonyInterstitial", "onInterstitialAdExpiring");
                // On expiry the same listener is registered again for the zone. A later fill then
                // arrives at onRequestFilled and reports another load with a new response.
                AdColony.requestInterstitial(interstitialView.getZoneID(), this);
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial interstitialView) {
                Logger2.log(false, "AdColonyInterstitial", "onInterstitialAdRequestFilled");
                // Wraps the filled interstitial in a response whose banner view stays null.
                notifyLoaded(AdColonyInterstitialLoader.this, new AdColonyAdResponse(interstitialView, adRequestParams.getAdNetworkZoneId()));
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                Logger2.log(false, "AdColonyInterstitial", "onInterstitialAdRequestNotFilled");
                // A no-fill ends the load as a failure, and the message string is the only detail
                // passed on.
                notifyFailed(AdColonyInterstitialLoader.this, new AdNetworkError2(adRequestParams.getAdNetworkZoneId(),
                                AdNetworkEnum.AD_COLONY, "onInterstitialAdRequestNotFilled"
                        )
                );
            }

            @Override
            public void onClosed(AdColonyInterstitial interstitialView) {
                super.onClosed(interstitialView);
                Logger2.log(false, "AdColonyInterstitial", "onInterstitialAdClosed");
                notifyClosed(AdColonyInterstitialLoader.this, new AdNetworkEvent(adRequestParams.getAdNetworkZoneId()));
            }

            @Override
            public void onOpened(AdColonyInterstitial interstitialView) {
                super.onOpened(interstitialView);
                Logger2.log(false, "AdColonyInterstitial", "onInterstitialAdOpened");
                notifyOpened(AdColonyInterstitialLoader.this, new AdNetworkEvent(adRequestParams.getAdNetworkZoneId()));
            }

            @Override
            public void onClicked(AdColonyInterstitial interstitialView) {
                super.onClicked(interstitialView);
                Logger2.log(false, "AdColonyInterstitial", "onInterstitialAdClicked");
            }
        });
    }

    /**
     * Static forwarders to the base adapter's callbacks. The anonymous listener calls them with
     * the enclosing loader instance.
     */
    public static void notifyFailed(AdColonyInterstitialLoader adapter, AdNetworkError2 adNetworkError2) {
        adapter.onAdLoadFailed(adNetworkError2);
    }

    public static void notifyOpened(AdColonyInterstitialLoader adapter, AdNetworkEvent adNetworkEvent) {
        adapter.onAdOpened(adNetworkEvent);
    }

    public static void notifyClosed(AdColonyInterstitialLoader adapter, AdNetworkEvent adNetworkEvent) {
        adapter.onAdClosed(adNetworkEvent);
    }

    public static void notifyLoaded(AdColonyInterstitialLoader adapter, AdNetworkResponse adNetworkResponse) {
        adapter.onAdLoaded(adNetworkResponse);
    }

    @Override
    public void onShow(AdNetworkShowParams adNetworkShowParams) {
        super.onShow(adNetworkShowParams);

        Logger2.log(false, "AdColonyInterstitial", "showInterstitialAd() Called.");

        // The checks run in order: response type, then a non-null interstitial, then expiry. Any
        // failure ends in onAdShowFailed and nothing is shown.
        if (!(adNetworkShowParams.getAdResponse() instanceof AdColonyAdResponse)) {
            AdNetworkEnum adNetworkEnum = AdNetworkEnum.AD_COLONY;
                Logger2.log(false, "AdColonyInterstitial", "The Ad Response Is Not Instance of " + adNetworkEnum.name());
                onAdShowFailed(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(),
                                adNetworkEnum,
                                "The Ad Response Is Not Instance of " + adNetworkEnum.name()
                        )
                );
        }
        else {
            AdColonyAdResponse adResponse = (AdColonyAdResponse) adNetworkShowParams.getAdResponse();
            if (adResponse.getInterstitial() == null) {
                Logger2.log(false, "AdColonyInterstitial", "The Ad Is Null to Show!");
                onAdShowFailed(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(),
                                AdNetworkEnum.AD_COLONY,
                                "The Ad Is Null to Show!"
                        )
                );
            }
            else if (adResponse.getInterstitial().isExpired()) {
                Logger2.log(false, "AdColonyInterstitial", "The Ad is Expired!");
                onAdShowFailed(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(),
                                AdNetworkEnum.AD_COLONY,
                                "The Ad is Expired!"
                        )
                );
            }
            else {
                // Showing is posted to the main thread. Action 0 makes the runnable call this
                // class's showLoadedAd and not the rewarded loader's.
                MainThreadPoster.runOnMainThread(new AdColonyShowRunnable(adResponse, 0));
            }
        }
    }

    /**
     * Relies on onShow having already found the interstitial non-null and unexpired. It runs from
     * AdColonyShowRunnable on the main thread.
     */
    private static void showInterstitial(AdColonyAdResponse adColonyAdResponse) {
        adColonyAdResponse.getInterstitial().show();
    }

    /**
     * Public entry used by AdColonyShowRunnable, because showInterstitial is private.
     */
    public static void showLoadedAd(AdColonyAdResponse adColonyAdResponse) {
        showInterstitial(adColonyAdResponse);
    }
}
