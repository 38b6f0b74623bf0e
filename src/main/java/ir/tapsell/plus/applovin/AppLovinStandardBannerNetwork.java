/*
 * AppLovin standard banner. requestBanner builds an AppLovinAdView for the network zone and
 * reports the outcome through AdTypeHandler's load methods. showBanner adds the view held in that
 * response to the app's container. The response made at load time is what showBanner later expects
 * as params.getAdResponse().
 */
package ir.tapsell.plus.applovin;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.base.banner.BaseBannerAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

/**
 * Standard banner adapter: loads an AppLovinAdView for the zone and puts it in the app's container.
 */
public class AppLovinStandardBannerNetwork extends BaseBannerAdapter {

    @Override
    public void requestBanner(StandardBannerAdRequestParams params, AdNetworkRequestCallback callback) {
        // Runs before any report below, so the base class can set up for this request first.
        super.requestBanner(params, callback);
        AppLovinSdk sdk = AppLovinSdk.getInstance(params.getActivity());
        // With no SDK instance the request fails at once, and no ad view is created.
        if (sdk == null) {
            onAdLoadFailed(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }
        // The network zone id is used as the AppLovin ad unit for this view.
        AppLovinAdView adView = new AppLovinAdView(sdk, params.getAdNetworkZoneId(), params.getActivity());
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // The response holds the view rather than the received AppLovinAd, because the
                // view is what showBanner adds to the layout.
                onAdLoaded(new AppLovinAdResponse(adView, params.getAdNetworkZoneId()));
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // The SDK's numeric error is kept as the error code, so the tracker can record
                // more than the fixed message.
                onAdLoadFailed(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, errorCode,
                        "onBannerFailedToLoad"));
            }
        });
        // The load starts only after the listener is set, so its result has somewhere to go.
        adView.loadNextAd();
    }

    @Override
    public void showBanner(AdNetworkStandardShowParams params) {
        super.showBanner(params);
        // Fails the show when the response came from another network or holds no view; the error
        // message is fixed and carries no code.
        if (!(params.getAdResponse() instanceof AppLovinAdResponse)
                || ((AppLovinAdResponse) params.getAdResponse()).getAdView() == null) {
            onAdShowFailed(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "The Ad Is Null to Show!"));
            return;
        }
        // Android allows a view only one parent, so adding the same response's view a second time
        // throws IllegalStateException.
        params.getAdContainer().addView(((AppLovinAdResponse) params.getAdResponse()).getAdView());
        // Once the view is in the container, the show is reported as opened.
        onAdOpened(new AdNetworkEvent(params.getAdNetworkZoneId()));
    }
}
