package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network (ad service, not served here): an interstitial: displayed, impression,
 * dismissed. */
public class InterstitialAd extends FullscreenAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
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
        // Displayed, impression and dismissed fire together here; real ads dismiss only when the
        // user closes them.
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
