package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network (ad service, not served here): a rewarded video: impression, completed,
 * closed. */
public class RewardedVideoAd extends FullscreenAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onError(AdError error) {
        listener.onError(this, error);
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded(this);
    }

    @Override
    void onShown() {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
