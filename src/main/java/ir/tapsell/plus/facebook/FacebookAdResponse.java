/*
 * Carries the loaded Facebook ad for one zone. Each constructor fills only one of the two ad
 * fields, so the other getter returns null, and each show handler checks its own field for null.
 */
package ir.tapsell.plus.facebook;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;

import ir.tapsell.plus.adnetwork.AdNetworkResponse;

public class FacebookAdResponse extends AdNetworkResponse {
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;

    public FacebookAdResponse(InterstitialAd interstitialAd, String zoneId) {
        super(zoneId);
        this.interstitialAd = interstitialAd;
    }

    public FacebookAdResponse(RewardedVideoAd rewardedVideoAd, String zoneId) {
        super(zoneId);
        this.rewardedVideoAd = rewardedVideoAd;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public RewardedVideoAd getRewardedVideoAd() {
        return rewardedVideoAd;
    }
}
