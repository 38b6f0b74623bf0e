package com.adcolony.sdk;

/** Stand-in for the AdColony SDK (ad service, not served here): a loaded interstitial of a zone: a show
 * opens it, rewards it in a rewarded zone and closes it; an expired one does not show. */
public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean isExpired() {
        return expired;
    }

    void expire() {
        expired = true;
        AdColony.post(() -> listener.onExpiring(this));
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        // Closed follows opened at once here; the real SDK closes only when the user dismisses the
        // ad.
        AdColony.post(() -> {
            listener.onOpened(this);
            AdColony.shown(this);
            listener.onClosed(this);
        });
        return true;
    }
}
