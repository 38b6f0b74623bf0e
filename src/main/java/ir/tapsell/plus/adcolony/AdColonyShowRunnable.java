/*
 * Runs a stored AdColony show on whatever thread it is posted to. Action 0 shows through the
 * interstitial loader, and every other value shows through the rewarded video loader.
 */
package ir.tapsell.plus.adcolony;

public final class AdColonyShowRunnable implements Runnable {
    public final int action;
    public final AdColonyAdResponse adResponse;

    public AdColonyShowRunnable(AdColonyAdResponse adResponse, int action) {
        this.action = action;
        this.adResponse = adResponse;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AdColonyInterstitialLoader.showLoadedAd(adResponse);
                return;
            default:
                AdColonyRewardedVideoLoader.showLoadedAd(adResponse);
                return;
        }
    }
}
