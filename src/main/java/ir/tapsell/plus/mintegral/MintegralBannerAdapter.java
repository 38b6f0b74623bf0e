/*
 * Mintegral standard banner. A request needs a "unitId" entry in the zone's extra parameters
 * besides the network zone id, and builds and loads an MBBannerView with both. The loaded view
 * travels inside a MintegralLoadedEvent, which showBanner later adds to the app's container. Load
 * outcomes go through AdTypeHandler's load methods, and show outcomes through its show methods.
 */
package ir.tapsell.plus.mintegral;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.base.banner.BaseBannerAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

/**
 * Standard banner adapter: loads an MBBannerView for the zone and the "unitId" extra, and puts it
 * in the app's container.
 */
public class MintegralBannerAdapter extends BaseBannerAdapter {

    @Override
    public void requestBanner(StandardBannerAdRequestParams params, AdNetworkRequestCallback callback) {
        super.requestBanner(params, callback);
        // A missing map and a missing or null "unitId" both fail the request before any view is
        // created.
        if (params.getExtraParams() == null || params.getExtraParams().get("unitId") == null) {
            onAdLoadFailed(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL,
                    "onRequestFailed: couldn't find unit id."));
            return;
        }
        MBBannerView bannerView = new MBBannerView(params.getActivity());
        // The network zone id and the unitId go to the view together; a unitId that is not a
        // String throws ClassCastException here.
        bannerView.init(params.getAdNetworkZoneId(), (String) params.getExtraParams().get("unitId"));
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds ids, String message) {
                onAdLoadFailed(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL,
                        "onLoadFailed: " + message));
            }

            @Override
            public void onLoadSuccessed(MBridgeIds ids) {
                // The event holds the view and the SDK's ids, so showBanner can reach the loaded
                // view later.
                onAdLoaded(new MintegralLoadedEvent(bannerView, ids, params.getAdNetworkZoneId()));
            }
        });
        // The load starts only after the listener is set, so the result cannot arrive before there
        // is a listener to receive it.
        bannerView.load();
    }

    @Override
    public void showBanner(AdNetworkStandardShowParams params) {
        super.showBanner(params);
        // Fails the show when the response is not a Mintegral event or its view is null.
        if (!(params.getAdResponse() instanceof MintegralLoadedEvent)
                || ((MintegralLoadedEvent) params.getAdResponse()).getBannerView() == null) {
            onAdShowFailed(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "The Ad Is Null to Show!"));
            return;
        }
        // A view that already has a parent throws IllegalStateException here, so one loaded banner
        // can be shown only once.
        params.getAdContainer().addView(((MintegralLoadedEvent) params.getAdResponse()).getBannerView());
        onAdOpened(new AdNetworkEvent(params.getAdNetworkZoneId()));
    }
}
