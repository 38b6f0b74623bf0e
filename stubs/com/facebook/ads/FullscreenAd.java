package com.facebook.ads;

/** Stand-in for Facebook Audience Network (ad service, not served here): what interstitial and rewarded ads
 * share: a load that answers on the main thread, and the loaded and invalidated flags. A show
 * uses the ad up. */
abstract class FullscreenAd implements Ad {
    private final String placementId;
    private boolean loaded;
    private boolean invalidated;

    FullscreenAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public void loadAd() {
        AudienceNetworkAds.post(() -> {
            if (AudienceNetworkAds.noFillPlacements.contains(placementId)) {
                onError(new AdError(1001, "No fill"));
            } else {
                loaded = true;
                invalidated = AudienceNetworkAds.invalidatedPlacements.contains(placementId);
                onLoaded();
            }
        });
    }

    /**
     * Shows even when nothing is loaded and returns nothing; the real show returns a boolean that
     * tells whether it showed.
     */
    public void show() {
        loaded = false;
        AudienceNetworkAds.post(this::onShown);
    }

    abstract void onError(AdError error);

    abstract void onLoaded();

    abstract void onShown();
}
