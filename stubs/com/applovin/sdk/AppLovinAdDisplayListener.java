package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (ad service, not served here): a listener the SDK calls on the main thread. */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);
    void adHidden(AppLovinAd ad);
}
