/*
 * Reports the outcome of one ad request to the app.
 */
package ir.tapsell.sdk;

/** Told the id of the ad that a request made available, or why the request failed. */
public interface TapsellAdRequestListener {

    void onAdAvailable(String adId);

    void onError(String message);
}
