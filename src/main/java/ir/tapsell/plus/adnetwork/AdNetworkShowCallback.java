/*
 * Show outcomes a network reports: an error, success, open, close, reward, and native open.
 */
package ir.tapsell.plus.adnetwork;

/**
 * How a network reports a show.
 */
public interface AdNetworkShowCallback {
    void onError(AdNetworkError2 error);

    void onSuccess(AdNetworkEvent event);

    void onOpened(AdNetworkEvent event);

    void onClosed(AdNetworkEvent event);

    void onRewarded(AdNetworkEvent event);

    void onNativeOpened(AdNetworkEvent event);
}
