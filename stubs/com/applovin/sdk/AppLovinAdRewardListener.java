package com.applovin.sdk;

import java.util.Map;

/** Stand-in for the AppLovin SDK (ad service, not served here): a listener the SDK calls on the main thread. */
public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, Map response);
    void userOverQuota(AppLovinAd ad, Map response);
    void userRewardRejected(AppLovinAd ad, Map response);
    void validationRequestFailed(AppLovinAd ad, int errorCode);
}
