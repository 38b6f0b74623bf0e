/*
 * Carries one loaded AdColony ad to the shared response type, either a banner view or an
 * interstitial, together with its zone id. Each constructor sets only one of the two fields and
 * leaves the other null, and the show paths check for that null.
 */
package ir.tapsell.plus.adcolony;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyInterstitial;

import ir.tapsell.plus.adnetwork.AdNetworkResponse;

public class AdColonyAdResponse extends AdNetworkResponse {

    private AdColonyAdView adView;
    private AdColonyInterstitial interstitial;

    public AdColonyAdResponse(AdColonyAdView adView, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.adView = adView;
    }

    public AdColonyAdResponse(AdColonyInterstitial interstitial, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.interstitial = interstitial;
    }

    public AdColonyAdView getAdView() {
        return adView;
    }

    public AdColonyInterstitial getInterstitial() {
        return interstitial;
    }
}
