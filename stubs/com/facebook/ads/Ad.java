package com.facebook.ads;

/** Stand-in for Facebook Audience Network (ad service, not served here): an ad of a placement. */
public interface Ad {
    String getPlacementId();
}
