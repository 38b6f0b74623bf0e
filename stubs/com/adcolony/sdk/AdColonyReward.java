package com.adcolony.sdk;

/** Stand-in for the AdColony SDK (ad service, not served here): the reward of a shown ad. */
public class AdColonyReward {
    private final boolean success;

    public AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
