/*
 * A Runnable that defers one adapter load. It stores an action, an untyped adapter and the request
 * params, and run casts the adapter to the type the action names. Any other action does nothing.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.adcolony.AdColonyRewardedVideoLoader;
import ir.tapsell.plus.adcolony.AdColonyStandardBannerLoader;
import ir.tapsell.plus.mintegral.MintegralInterstitialAdapter;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;

/**
 * Runs an adapter's load, posted to the main thread. The action picks the adapter: 2 AdColony
 * rewarded video, 3 AdColony standard banner, 4 Mintegral interstitial.
 */
public final class AdLoadCallback implements Runnable {
    private final int action;
    private final Object adapter;
    /**
     * All actions share this field, and its declared type is the general params type.
     */
    private final GeneralAdRequestParams params;

    public AdLoadCallback(int action, Object adapter, GeneralAdRequestParams params) {
        this.action = action;
        this.adapter = adapter;
        this.params = params;
    }

    @Override
    public void run() {
        switch (action) {
            case 2:
                AdColonyRewardedVideoLoader.loadInterstitial((AdColonyRewardedVideoLoader) adapter, params);
                return;
            case 3:
                // The banner loader needs StandardBannerAdRequestParams, so with action 3 params
                // must be that subtype or the cast throws.
                AdColonyStandardBannerLoader.performBannerRequest((AdColonyStandardBannerLoader) adapter,
                        (StandardBannerAdRequestParams) params);
                return;
            case 4:
                MintegralInterstitialAdapter.runLoad((MintegralInterstitialAdapter) adapter, params);
                return;
            default:
                return;
        }
    }
}
