/*
 * Four empty hooks for show events. A subclass overrides only the ones it needs, and the rest are
 * silently ignored.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

/**
 * The app's callback for a show through WaterfallManager.
 */
public abstract class AdShowListener {
    public void onOpened(TapsellPlusAdModel ad) {
    }

    public void onClosed(TapsellPlusAdModel ad) {
    }

    public void onRewarded(TapsellPlusAdModel ad) {
    }

    public void onError(TapsellPlusErrorModel error) {
    }
}
