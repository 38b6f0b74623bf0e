/*
 * Loads AdColony standard banners and places them in the app's container. requestBanner posts an
 * AdLoadCallback to the main thread; the load itself is done by loadBanner, reached through the
 * static performBannerRequest, which maps the banner type to an AdColony size, configures the SDK
 * and requests an ad view. showBanner checks the response and posts a BannerShowRunnable.
 * attachBanner, reached through attachLoadedBanner, adds the view only to an empty container.
 * clearContainer destroys the AdColony view when the container is cleared.
 */
package ir.tapsell.plus.adcolony;

import android.view.ViewGroup;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.adcolony.sdk.AdColonyAppOptions;

import ir.tapsell.plus.AdLoadCallback;
import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.MainThreadPoster;
import ir.tapsell.plus.adNetworks.tapsell.BannerShowRunnable;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.AdNetworkResponse;
import ir.tapsell.plus.adnetwork.base.banner.BaseBannerAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.plus.utils.AdColonyUtils;

public class AdColonyStandardBannerLoader extends BaseBannerAdapter {
    private final AdColonyAppOptions appOptions;

    public AdColonyStandardBannerLoader(AdColonyAppOptions appOptions) {
        this.appOptions = appOptions;
    }

    @Override
    public void clearContainer(AdNetworkResponse adResponse, ViewGroup adContainer) {
        super.clearContainer(adResponse, adContainer);
        // Only AdColony responses get destroy called, after the base class has done its own
        // clearing.
        if (adResponse instanceof AdColonyAdResponse) {
            ((AdColonyAdResponse) adResponse).getAdView().destroy();
        }
    }

    @Override
    public void requestBanner(final StandardBannerAdRequestParams adRequestParams, final AdNetworkRequestCallback callback) {
        super.requestBanner(adRequestParams, callback);
        // The load is deferred to the main thread through AdLoadCallback instead of running here.
        MainThreadPoster.runOnMainThread(new AdLoadCallback(3, this, adRequestParams));
    }

    public static void performBannerRequest(AdColonyStandardBannerLoader adapter, StandardBannerAdRequestParams adRequestParams) {
        adapter.loadBanner(adRequestParams);
    }

    private void loadBanner(final StandardBannerAdRequestParams adRequestParams) {
        // A banner type that AdColonyUtils cannot map gives null. That ends the load as a failure
        // before the SDK is configured or any request is sent.
        AdColonyAdSize adColonyAdSize = AdColonyUtils.getAdSize(adRequestParams.getTapsellPlusBannerType());
        if (adColonyAdSize != null) {
            // Configure comes before requestAdView, so the SDK has the app's AdColony id and this
            // zone when the request is made.
            AdColony.configure(adRequestParams.getActivity(),
                    appOptions,
                    AppConfig.getInstance().settings.adColonyId,
                    adRequestParams.getAdNetworkZoneId());

            AdColony.requestAdView(adRequestParams.getAdNetworkZoneId(), new AdColonyAdViewListener() {
                @Override
                public void onRequestFilled(AdColonyAdView adView) {
                    Logger2.log(false, "AdColonyStandardBanner", "onRequestFilled");
                    // The filled view becomes the response's ad view, and its interstitial field
                    // stays null.
                    notifyLoaded(AdColonyStandardBannerLoader.this,
                            new AdColonyAdResponse(adView, adRequestParams.getAdNetworkZoneId())
                    );
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    // No-fill reports the load failure directly, tagged with the requested zone.
                    onAdLoadFailed(new AdNetworkError2(adRequestParams.getAdNetworkZoneId(),
                            AdNetworkEnum.AD_COLONY, "onBannerAdRequestNotFilled"));
                }
            }, adColonyAdSize);
        }
        else {
            Logger2.logError("AdColonyStandardBanner", "This Banner Size is not Valid for AdColony!");
            onAdLoadFailed(new AdNetworkError2(adRequestParams.getAdNetworkZoneId(),
                            AdNetworkEnum.AD_COLONY,
                            "This Banner Size is not Valid for AdColony!"
                    )
            );
        }
    }

    public static void notifyLoaded(AdColonyStandardBannerLoader adapter, AdNetworkResponse adNetworkResponse) {
        adapter.onAdLoaded(adNetworkResponse);
    }

    @Override
    public void showBanner(final AdNetworkStandardShowParams adNetworkShowParams) {
        super.showBanner(adNetworkShowParams);

        Logger2.log(false, "AdColonyStandardBanner", "showStandardBannerAd() Called.");

        // Checks run in order: response type, then a non-null ad view. Banners get no expiry
        // check.
        if (!(adNetworkShowParams.getAdResponse() instanceof AdColonyAdResponse)) {
            AdNetworkEnum adNetworkEnum = AdNetworkEnum.AD_COLONY;
                Logger2.log(false, "AdColonyStandardBanner", "The Ad Response Is Not Instance of " + adNetworkEnum.name());
                onAdShowFailed(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(),
                                adNetworkEnum,
                                "The Ad Response Is Not Instance of " + adNetworkEnum.name()
                        )
                );
        }
        else {
            AdColonyAdResponse adResponse = (AdColonyAdResponse) adNetworkShowParams.getAdResponse();
            if (adResponse.getAdView() == null) {
                Logger2.log(false, "AdColonyStandardBanner", "The Ad Is Null to Show!");
                onAdShowFailed(new AdNetworkError2(adNetworkShowParams.getAdNetworkZoneId(),
                                AdNetworkEnum.AD_COLONY,
                                "The Ad Is Null to Show!"
                        )
                );
            }
            else {
                // Attaching is posted to the main thread through BannerShowRunnable with this
                // adapter, the show params and the response.
                MainThreadPoster.runOnMainThread(new BannerShowRunnable(this, adNetworkShowParams, adResponse, 1));
            }
        }
    }

    /**
     * Static entry into the private attachBanner.
     */
    public static void attachLoadedBanner(AdColonyStandardBannerLoader adapter, AdNetworkStandardShowParams adNetworkShowParams, AdColonyAdResponse adColonyAdResponse) {
        adapter.attachBanner(adNetworkShowParams, adColonyAdResponse);
    }

    private void attachBanner(AdNetworkStandardShowParams adNetworkShowParams, AdColonyAdResponse adColonyAdResponse) {
        // A container that already has a child is refused, so this path never puts a second view
        // into an occupied container.
        if (adNetworkShowParams.getAdContainer().getChildCount() == 0) {
            adNetworkShowParams.getAdContainer().addView(adColonyAdResponse.getAdView());
            // Opened is reported only after the view is added, and refresh is turned on only on
            // this success path.
            onAdOpened(new AdNetworkEvent(adNetworkShowParams.getAdNetworkZoneId()));
            setRefreshEnabled(true);
        }
        else {
            onAdShowFailed(
                    new AdNetworkError2(
                            adNetworkShowParams.getAdNetworkZoneId(),
                            AdNetworkEnum.AD_COLONY,
                            "adContainer should not have child!"
                    )
            );
        }
    }
}
