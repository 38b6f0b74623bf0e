/*
 * A Runnable that dispatches on kind to one of three jobs, casting first and second to the types
 * that job needs; any other kind does nothing. Case 13 blocks on a Play services task, so it has
 * to run off the main thread, and DeferredTask starts it on a new thread.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Tasks;

import ad.suggestion.AdCache;
import ad.suggestion.AdRequest;
import ir.tapsell.plus.mintegral.MintegralRewardedVideoAdapter;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.sdk.SdkPreferences;
import log.Logger2;

/**
 * Small tasks that one int picks; it fixes which types first and second must have. Case 10
 * (adapter, params): Mintegral's rewarded-video load. Case 13 (context, SdkPreferences): looks up
 * Google Play's app-set id and stores it with its scope. Case 14 (cache, request): a follow-up
 * request of a cache that may make several.
 */
public final class PairedTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public PairedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                MintegralRewardedVideoAdapter.runLoad((MintegralRewardedVideoAdapter) first, (GeneralAdRequestParams) second);
                return;
            case 13:
                try {
                    // Tasks.await blocks until the lookup finishes. Any failure, including an
                    // await on the main thread, lands in the catch and is only logged.
                    AppSetIdInfo info = Tasks.await(AppSet.getClient((Context) first).getAppSetIdInfo());
                    SdkPreferences preferences = (SdkPreferences) second;
                    preferences.saveString("app-set-id", info.getId());
                    // Only the developer scope maps to "developer"; every other scope value is
                    // stored as "app", which is what DeferredTask case 5 reads back.
                    preferences.saveString("app-set-scope",
                            info.getScope() == AppSetIdInfo.SCOPE_DEVELOPER ? "developer" : "app");
                } catch (Exception e) {
                    Logger2.error("AppSetIdProvider", e.getMessage());
                }
                return;
            case 14:
                AdCache cache = (AdCache) first;
                // The count is bumped and the request stored before the semaphore is released and
                // requestAd runs, so both find the new request in place.
                cache.requestedCount.incrementAndGet();
                cache.request = (AdRequest) second;
                cache.requestSemaphore.release();
                cache.requestAd();
                return;
            // Unknown kinds fall through and do nothing.
            default:
        }
    }
}
