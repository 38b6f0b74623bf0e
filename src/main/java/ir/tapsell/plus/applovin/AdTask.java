/*
 * Runnable that carries one AppLovin step. The action picks the static method to call, and the two
 * untyped fields are cast to match it.
 */
package ir.tapsell.plus.applovin;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * An AppLovin step posted to the main thread: 0 renders an interstitial, 1 preloads a rewarded
 * video.
 */
public final class AdTask implements Runnable {
    private final int action;
    private final Object first;
    private final Object second;

    /**
     * The types of first and second must match the action: action 0 needs a dialog and a response,
     * action 1 needs an incentivized interstitial and a load listener. A mismatch throws
     * ClassCastException in run.
     */
    public AdTask(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Any action other than 0 or 1 does nothing.
        if (action == 0) {
            AppLovinInterstitialNetwork.showInterstitial((AppLovinInterstitialAdDialog) first, (AppLovinAdResponse) second);
        } else if (action == 1) {
            AppLovinRewardedVideoNetwork.preloadRewardedVideo((AppLovinIncentivizedInterstitial) first,
                    (AppLovinAdLoadListener) second);
        }
    }
}
