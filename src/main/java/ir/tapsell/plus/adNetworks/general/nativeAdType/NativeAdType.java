/*
 * A single hook for releasing a native ad, given the response that holds it.
 */
package ir.tapsell.plus.adNetworks.general.nativeAdType;

import ir.tapsell.plus.adnetwork.AdNetworkResponse;

/**
 * A handler of native ads, which it destroys when the app is done with one.
 */
public interface NativeAdType {
    void destroy(AdNetworkResponse response);
}
