/*
 * Kinds of ads the SDK requests and caches.
 */
package ir.tapsell.sdk.models;

/** Ad types: the first four are served by direct caches, NATIVE_BANNER by native banner caches. */
public enum AdTypeEnum {
    DIRECT_AD,
    REWARDED_VIDEO,
    INTERSTITIAL_VIDEO,
    INTERSTITIAL_BANNER,
    NATIVE_VIDEO,
    NATIVE_BANNER
}
