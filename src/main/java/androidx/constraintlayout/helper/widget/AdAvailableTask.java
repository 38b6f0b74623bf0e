/*
 * A Runnable whose kind would pick a task, but every value, 9 or not, takes the one branch that
 * delivers a cached ad to a waiting listener.
 */
package androidx.constraintlayout.helper.widget;

import ad.suggestion.AdCache;
import ir.tapsell.sdk.TapsellAdRequestListener;
import log.Logger2;

/**
 * A small task of the ad caches; the int picks it. Case 9: a cache with an unused ad and a
 * waiting listener hands that ad's id to the listener, once.
 */
public final class AdAvailableTask implements Runnable {

    public final Object target;
    public final int kind;

    public AdAvailableTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
            default:
                AdCache cache = (AdCache) target;
                String adId;
                TapsellAdRequestListener listener;
                // Reading the listener, taking the ad and clearing the listener all happen under
                // the cache's lock, so two tasks racing on one cache cannot both deliver to the
                // same listener.
                synchronized (cache) {
                    listener = cache.listener;
                    if (listener == null || cache.unusedAds.isEmpty()) {
                        return;
                    }
                    adId = (String) cache.unusedAds.remove(0);
                    // Clearing the listener makes delivery one-shot; a later task finds it null
                    // and returns.
                    cache.listener = null;
                }
                Logger2.debug(false, "RepositoryManager", "ad available: " + adId);
                // The callback runs after the lock is released, so the cache is not locked while
                // listener code runs.
                listener.onAdAvailable(adId);
                // The ad has left unusedAds, so the cache can be filled up again.
                cache.fillCache();
        }
    }
}
