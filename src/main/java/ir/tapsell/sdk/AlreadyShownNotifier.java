/*
 * Delivers the already-shown error to the show listener, if one was given, when posted to the main
 * thread.
 */
package ir.tapsell.sdk;

final class AlreadyShownNotifier implements Runnable {

    private final TapsellAdShowListener listener;

    AlreadyShownNotifier(TapsellAdShowListener showListener) {
        listener = showListener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onError("Ad is already shown.");
        }
    }
}
