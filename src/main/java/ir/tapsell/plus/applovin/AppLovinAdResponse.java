/*
 * Carries a loaded AppLovin ad back to the shared layer under its zone id. Each constructor fills
 * exactly one of the three fields and leaves the other two null, so a reader must use the getter
 * that matches how the response was built. The interstitial adapter reads getAd and the rewarded
 * adapter reads getIncentivizedInterstitial, and each fails the show when its field is null.
 */
package ir.tapsell.plus.applovin;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;

import ir.tapsell.plus.adnetwork.AdNetworkResponse;

public class AppLovinAdResponse extends AdNetworkResponse {
    private AppLovinAdView adView;
    private AppLovinAd ad;
    private AppLovinIncentivizedInterstitial incentivizedInterstitial;

    public AppLovinAdResponse(AppLovinAdView adView, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.adView = adView;
    }

    public AppLovinAdResponse(AppLovinIncentivizedInterstitial incentivizedInterstitial, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.incentivizedInterstitial = incentivizedInterstitial;
    }

    public AppLovinAdResponse(AppLovinAd ad, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.ad = ad;
    }

    public AppLovinAdView getAdView() {
        return adView;
    }

    public AppLovinAd getAd() {
        return ad;
    }

    public AppLovinIncentivizedInterstitial getIncentivizedInterstitial() {
        return incentivizedInterstitial;
    }
}
