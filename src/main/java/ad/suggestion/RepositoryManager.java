/*
 * Process-wide registry that maps zone ids to AdCache instances, each built on first use from an
 * ad type. requestAd looks up or creates the zone's cache and stores the caller's request and
 * listener on it. It asks for an ad at once when no unused ad is cached, posts an availability
 * task to AppExecutors, and then tops the cache up. getAd reads a stored model back by suggestion
 * id. createCache picks the repository class: NativeBannerAdRepository for native banners,
 * DirectAdRepository for direct, interstitial and rewarded types.
 */
package ad.suggestion;

import android.content.Context;

import androidx.annotation.Nullable;

import executor.AppExecutors;
import ir.tapsell.sdk.CacheSize;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellAdModel;
import log.Logger2;

import java.util.HashMap;

import androidx.constraintlayout.helper.widget.AdAvailableTask;

public final class RepositoryManager {

    public final Context context;

    /**
     * Keyed only by zoneId, so the ad type seen when a zone's cache is first created decides its
     * repository class for every later call.
     */
    public final HashMap<String, AdCache> caches;

    public RepositoryManager(Context context) {
        this.context = context;
        caches = new HashMap<>();
    }

    public static RepositoryManager instance = null;

    /**
     * Double-checked creation under the class lock keeps the caller's application context, not the
     * context passed in; later calls ignore their argument.
     */
    public static RepositoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RepositoryManager.class) {
                if (instance == null)
                    instance = new RepositoryManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    @Nullable
    public final TapsellAdModel getAd(int maxRequests, String zoneId, String suggestionId) {
        if (zoneId == null || suggestionId == null)
            return null;
        // A null ad type means a zone without a cache gets none, because createCache returns null;
        // getAd then returns null instead of creating a repository.
        AdCache adCache = getCache(zoneId, null, maxRequests);
        if (adCache == null) {
            return null;
        }
        return (TapsellAdModel) adCache.store.entries.get(suggestionId);
    }

    public final <T extends TapsellAdModel, E extends BaseAdSuggestion> AdCache<T, E> getCache(String zoneId, AdTypeEnum adType, int maxRequests) {
        // Any exception from the lookup or from building a repository is logged and turned into
        // null, which callers treat as having no cache.
        try {
            AdCache<T, E> adCache = caches.get(zoneId);
            if (adCache == null)
                return createCache(zoneId, adType, CacheSize.NONE, maxRequests);
            return adCache;
        } catch (Exception e) {
            Logger2.error("Repository",
                    "getCache: failed:" + e.getMessage());
            return null;
        }
    }

    @SuppressWarnings("rawtypes")
    public final <T extends TapsellAdModel, E extends BaseAdSuggestion> void requestAd(AdRequest clientRequest, int maxRequests) {
        AdCache<T, E> adRepository = getCache(clientRequest.zoneId, clientRequest.adType, maxRequests);
        // Without a cache (an ad type it has no repository for) the request fails at once.
        if (adRepository == null) {
            if (clientRequest.listener != null)
                clientRequest.listener.onError("can not request ad: zoneId:" + clientRequest.zoneId);
            return;
        }
        // Both fields are overwritten on each call, so a cache always serves the latest caller for
        // its zone.
        adRepository.request = clientRequest;
        adRepository.listener = clientRequest.listener;
        // An immediate request happens here only when no unused ad is cached; otherwise fillCache
        // below requests one only if the count is under minimumCacheSize.
        if (adRepository.unusedAds.isEmpty()) {
            Logger2.debug(false, "RepositoryManager", "unusedAds is empty");
            adRepository.requestAd();
        }
        AppExecutors.execute(new AdAvailableTask(adRepository, 9));
        adRepository.fillCache();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public final <T extends TapsellAdModel, E extends BaseAdSuggestion> AdCache<T, E> createCache(String zoneId, AdTypeEnum type, CacheSize cache, int maxRequests) {
        if (type == null) {
            Logger2.warn("Repository",
                    "createCache failed: zoneId:" + zoneId);
            return null;
        }

        AdCache<T, E> repository = null;
        switch (type) {
            case NATIVE_BANNER:
                repository = (AdCache<T, E>) new NativeBannerAdRepository(context, zoneId, cache, maxRequests);
                break;
            case DIRECT_AD:
            case INTERSTITIAL_BANNER:
            case INTERSTITIAL_VIDEO:
            case REWARDED_VIDEO:
                repository = (AdCache<T, E>) new DirectAdRepository(context, zoneId, cache);
                break;
            // Any other type returns null and leaves caches unchanged, so a later call tries
            // creation again.
            default:
                return null;
        }
        // A repository is stored only after the switch creates it, so the next getCache for this
        // zone returns it without building another.
        caches.put(zoneId, repository);
        return repository;
    }
}
