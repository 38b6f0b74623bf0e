package com.adcolony.sdk;

/** Stand-in for the AdColony SDK (ad service, not served here): the app-wide reward listener. */
public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
