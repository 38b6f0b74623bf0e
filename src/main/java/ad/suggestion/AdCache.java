/*
 * Keeps a per-zone cache of ad models: each added model goes into the store's entries map under
 * its suggestion id, and the same id is appended to unusedAds. fillCache calls requestAd while
 * fewer unused ids exist than minimumCacheSize. requestAd lets one request through at a time,
 * using a one-permit semaphore, and then hands the current request to the subclass's doRequest.
 * onRequestFailed logs the failure, passes the message to a task on AppExecutors and tries to
 * refill. The constructor derives minimumCacheSize from the CacheSize and, for SMALL or MEDIUM,
 * starts a fill right away.
 */
package ad.suggestion;

import android.content.Context;

import executor.AppExecutors;
import ir.tapsell.sdk.CacheSize;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellAdModel;
import log.Logger2;
import store.SuggestionStore;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.profileinstaller.DeferredTask;

public abstract class AdCache<T extends TapsellAdModel, E extends BaseAdSuggestion> {

    public final Context context;
    public int minimumCacheSize;
    public final int maxRequests;
    public final String zoneId;
    public final String storeKey;
    public final SuggestionStore store;
    public final ArrayList<String> unusedAds;
    public TapsellAdRequestListener listener;
    public AdRequest request;

    /**
     * With a single permit, a requestAd call made while another request holds it is turned away
     * with a warning instead of running a second request in parallel.
     */
    public final Semaphore requestSemaphore = new Semaphore(1);
    public final AtomicInteger requestedCount = new AtomicInteger(0);

    public AdCache(Context context, String zoneId, CacheSize cacheSize, int maxRequests) {
        this.context = context;
        this.zoneId = zoneId;
        this.maxRequests = maxRequests;
        this.storeKey = "STORE_" + zoneId;
        this.store = new SuggestionStore(1);
        this.unusedAds = new ArrayList<>();


        Logger2.info(false, "RepositoryManager", "create repository");

        // SMALL and MEDIUM keep one unused ad ready. Any other size keeps none, including the NONE
        // that RepositoryManager.getCache passes, so ads are then fetched only on demand.
        if (CacheSize.SMALL == cacheSize || CacheSize.MEDIUM == cacheSize) {
            minimumCacheSize = 1;
            Logger2.debug(false, "RepositoryManager", "set cache size 1");
            fillCache();
        } else {
            minimumCacheSize = 0;
            Logger2.debug(false, "RepositoryManager", "set cache size 0");
        }
    }

    public final void addAd(T adModel) {
        Logger2.debug(false, "RepositoryManager", "new ad stored in cache");
        // The suggestion id string is both the map key and the unusedAds entry, so
        // RepositoryManager.getAd finds the model by that same id.
        store.entries.put(adModel.getAdSuggestion().getSuggestionId().toString(), adModel);
        unusedAds.add(adModel.getAdSuggestion().getSuggestionId().toString());
    }

    public final void fillCache() {
        if (unusedAds.size() < minimumCacheSize) {
            Logger2.debug(false, "RepositoryManager", "request ad to fill cache up to minimumCacheSize");
            requestAd();
        }
    }

    public final void onRequestFailed(String clientMessage) {
        Logger2.error("RepositoryManager",
                "request failed " + clientMessage);
        // The permit is returned here only in single-request mode, so the fillCache call below can
        // start a new request.
        if (maxRequests <= 1)
            requestSemaphore.release();
        AppExecutors.execute(new DeferredTask(6, this, clientMessage));
        fillCache();
    }

    public abstract void doRequest(AdRequest clientRequest);

    public final void requestAd() {
        if(!requestSemaphore.tryAcquire()) {
            Logger2.warn("RepositoryManager",
                    "previous request is still trying ...");
            return;
        }
        if (maxRequests > 1) {
            // With maxRequests 3, requests are refused only once requestedCount reaches 4; this
            // method reads the counter but does not change it.
            if (requestedCount.get() > maxRequests) {
                Logger2.warn("RepositoryManager",
                        "can not request more than " + maxRequests + " - requestedCount: " + requestedCount.get());
                return;
            }
        }
        doRequest(request);
    }

}
