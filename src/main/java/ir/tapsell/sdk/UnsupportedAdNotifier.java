/*
 * Tells the show listener, if there is one, that the ad's creative is missing or unsupported, when
 * posted to the main thread.
 */
package ir.tapsell.sdk;

final class UnsupportedAdNotifier implements Runnable {

    private final TapsellAdShowListener listener;

    UnsupportedAdNotifier(TapsellAdShowListener showListener) {
        listener = showListener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onError("This type of ad is not supported with this version of sdk.");
        }
    }
}
