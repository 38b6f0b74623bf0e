package ir.tapsell.sdk.models;

/** Ad types by ordinal: 0 to 3 are served by direct caches, 5 by native banner caches. */
public enum AdTypeEnum {
    DIRECT_AD,
    REWARDED_VIDEO,
    INTERSTITIAL_VIDEO,
    INTERSTITIAL_BANNER,
    NATIVE_VIDEO,
    NATIVE_BANNER
}
