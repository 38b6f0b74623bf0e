package com.adcolony.sdk;

/** Stand-in for the AdColony SDK (ad service, not served here): a banner's listener. */
public abstract class AdColonyAdViewListener {
    public abstract void onRequestFilled(AdColonyAdView adView);

    public void onRequestNotFilled(AdColonyZone zone) {
    }
}
