package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (ad service, not served here): a listener the SDK calls on the main thread. */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
