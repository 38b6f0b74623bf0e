/*
 * Request callback with empty defaults; subclasses override only what they need.
 */
package ir.tapsell.plus.waterfall;

abstract class WaterfallCallback {
    public void onSuccess() {

    }

    public void onError(String message) {

    }
}
