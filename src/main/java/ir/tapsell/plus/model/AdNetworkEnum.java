/*
 * The networks a zone can name; TapsellPlusManager's map is keyed by them.
 */
package ir.tapsell.plus.model;

/**
 * The ad networks a waterfall zone can name.
 */
public enum AdNetworkEnum {
    APPLOVIN, FACEBOOK, MINTEGRAL, AD_COLONY
}
