/*
 * Reports the outcome of one ad show to the app.
 */
package ir.tapsell.sdk;

/** Told that an ad was opened, or why it could not be shown. */
public interface TapsellAdShowListener {

    void onOpened(TapsellAd ad);

    void onError(String message);
}
