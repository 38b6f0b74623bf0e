/*
 * Three outcomes a type handler reports for one request: a new load, a cached ad, or a failure.
 */
package ir.tapsell.plus.adnetwork;

/**
 * How a handler reports a request: a fresh response, one it had cached, or an error.
 */
public interface AdNetworkRequestCallback {
    void onResponse(AdNetworkResponse response);

    void onCached(AdNetworkResponse response);

    void onError(AdNetworkError2 error);
}
