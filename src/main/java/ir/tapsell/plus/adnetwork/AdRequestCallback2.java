/*
 * Callback from an adapter to the waterfall. Only onError must be implemented; onRequested and
 * onShown do nothing unless a subclass overrides them.
 */
package ir.tapsell.plus.adnetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * How an AdNetwork reports a request to the waterfall: an error, a response loaded now
 * (onRequested) or one the network had cached (onShown).
 */
public abstract class AdRequestCallback2 {
    public abstract void onError(AdNetworkError2 error);

    public void onRequested(AdNetworkEnum adNetwork, String adNetworkZoneId, String zoneLocalId) {
    }

    public void onShown(AdNetworkEnum adNetwork, String adNetworkZoneId, String zoneLocalId) {
    }
}
