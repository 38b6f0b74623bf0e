/*
 * Delivers the expired-or-invalid error to the show listener when run, and does nothing if no
 * listener was given.
 */
package ir.tapsell.sdk;

final class ExpiredAdNotifier implements Runnable {

    private final TapsellAdShowListener listener;

    ExpiredAdNotifier(TapsellAdShowListener showListener) {
        listener = showListener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onError("Ad is Expired/Invalid.");
        }
    }
}
