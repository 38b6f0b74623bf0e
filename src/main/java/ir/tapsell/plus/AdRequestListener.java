/*
 * Both methods are empty defaults, so a subclass overrides only the outcome it cares about.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

/**
 * The app's callback for a request through WaterfallManager: a loaded ad, or the error that ended
 * the waterfall. Both come on the main thread.
 */
public abstract class AdRequestListener {
    public void response(TapsellPlusAdModel ad) {
    }

    public void error(String message) {
    }
}
