/*
 * Runnable that plays a loaded Mintegral ad. The action picks the adapter type that the untyped
 * field is cast to.
 */
package ir.tapsell.plus.mintegral;

/**
 * Plays a loaded Mintegral ad, posted to the main thread: action 1 an interstitial, 2 a rewarded
 * video.
 */
public final class PlayAdRunnable implements Runnable {
    private final Object adapter;
    private final int action;

    public PlayAdRunnable(Object adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void run() {
        // Action 1 needs an interstitial adapter and action 2 a rewarded video adapter; a wrong
        // type throws ClassCastException, and other values do nothing.
        if (action == 1) {
            MintegralInterstitialAdapter.runPlayAd((MintegralInterstitialAdapter) adapter);
        } else if (action == 2) {
            MintegralRewardedVideoAdapter.runPlayAd((MintegralRewardedVideoAdapter) adapter);
        }
    }
}
