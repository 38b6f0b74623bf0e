/*
 * A show event for a native ad, holding only the network zone id it gets from AdNetworkEvent.
 */
package ir.tapsell.plus.adNetworks.general.nativeAdType;

import ir.tapsell.plus.adnetwork.AdNetworkEvent;

/**
 * An opened native ad, as a network reports it.
 */
public class GeneralNativeAdModel extends AdNetworkEvent {
    public GeneralNativeAdModel(String zoneId) {
        super(zoneId);
    }
}
