/*
 * Runnable that loads an AppLovin interstitial with the SDK, parameters and listener it captured
 * at construction.
 */
package ir.tapsell.plus.applovin;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * Loads an AppLovin interstitial, posted to the main thread. Action 0 is the only one.
 */
public final class LoadInterstitialTask implements Runnable {
    private final AppLovinSdk sdk;
    private final GeneralAdRequestParams params;
    private final AppLovinAdLoadListener listener;
    private final int action;

    public LoadInterstitialTask(AppLovinSdk sdk, GeneralAdRequestParams params, AppLovinAdLoadListener listener, int action) {
        this.sdk = sdk;
        this.params = params;
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void run() {
        // Only action 0 loads; any other value leaves run with no effect.
        if (action == 0) {
            AppLovinInterstitialNetwork.loadInterstitial(sdk, params, listener);
        }
    }
}
