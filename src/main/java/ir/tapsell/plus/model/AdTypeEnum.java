/*
 * The ad formats a request or show can name.
 */
package ir.tapsell.plus.model;

public enum AdTypeEnum {
    NATIVE_BANNER, NATIVE_VIDEO, STANDARD_BANNER, INTERSTITIAL, REWARDED_VIDEO
}
