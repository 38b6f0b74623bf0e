/*
 * Requests one direct ad suggestion for a zone and, on success, stores it in the inherited cache.
 * The request goes out through ApiService.getAllSuggestions. The response then passes through
 * DirectResponseCallback, DirectSuggestionCallback and SuggestionListHandler, and ends at the
 * SuggestionCallback2 built in doRequest. A success wraps the suggestion in a TapsellAd stamped
 * with the current time and the repository zone, adds it, posts an AdAvailableTask and calls
 * fillCache. A failure goes to onRequestFailed.
 */
package ad.suggestion;

import android.content.Context;

import executor.AppExecutors;
import ir.tapsell.sdk.CacheSize;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.requestModels.RequestAdSuggestionJsonParams;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.suggestions.DirectAdSuggestion;
import log.Logger2;
import network.ApiClient;
import app.reporting.SentryLevel;
import app.reporting.SentryManager;
import ir.tapsell.sdk.api.ApiService;
import ir.tapsell.sdk.utils.UserIdHelper;

import java.util.Calendar;
import java.util.Random;

import androidx.constraintlayout.helper.widget.AdAvailableTask;

public final class DirectAdRepository extends AdCache<TapsellAd, DirectAdSuggestion> {

    // Static, so that the request the base constructor may start already logs with it.
    public static final String tag = "DirectRepositoryManager";

    public DirectAdRepository(Context context, String zoneId, CacheSize size) {
        // The last base argument, which NativeBannerAdRepository's constructor names maxRequests,
        // is fixed at 1 here.
        super(context, zoneId, size, 1);
    }

    @Override
    public void doRequest(AdRequest requestParam) {
        Logger2.debug(false, tag, "request ad ...");
        if (requestParam == null) {
            Logger2.warn(tag, "requestParam is null: Creating requestParam with global zoneId:" + super.zoneId);
            // The default request uses this repository's zone with null cacheType and null extras,
            // and that null cacheType is later sent in the request params.
            requestParam = new AdRequest(super.zoneId, AdTypeEnum.DIRECT_AD, null, null, SdkPlatformEnum.TAPSELL, null);
        }
        Logger2.debug(false, tag, "request ad: zoneId" + requestParam.zoneId);
        SuggestionCallback2 callback = new SuggestionCallback2() {
            @Override
            public final void onSuggestion(BaseAdSuggestion suggestion) {
                DirectAdSuggestion directAdSuggestion = (DirectAdSuggestion) suggestion;
                Logger2.debug(false, tag, "successful ad request");
                // The semaphore is released before the ad is added and before fillCache runs.
                requestSemaphore.release();
                TapsellAd ad = new TapsellAd();
                ad.setAdSuggestion(directAdSuggestion);
                ad.setCacheTime(Calendar.getInstance().getTimeInMillis());
                // This is the repository's zoneId, not requestParam.zoneId, so an ad fetched for
                // another zone is still tagged with this one.
                ad.setZoneId(zoneId);
                addAd(ad);
                AppExecutors.execute(new AdAvailableTask(DirectAdRepository.this, 9));
                fillCache();
            }

            @Override
            public final void onFailed(String error) {
                DirectAdRepository.this.onRequestFailed(error);
            }
        };
        Logger2.debug(false, "AdManager", "request direct ad ...");
        SingletonHolder.getInstance();
        DirectSuggestionCallback directSuggestionCallback =
            new DirectSuggestionCallback(context, callback);
        DirectResponseCallback responseCallback = new DirectResponseCallback(directSuggestionCallback);
        Logger2.debug(false, "WebServices", "getAllSuggestions");
        String requestZoneId = requestParam.zoneId;
        if (requestZoneId == null) {
            Logger2.error("WebServices", "ensureZoneId: ZoneId is null");
            // Only a sample of these errors is reported.
            if (new Random().nextInt(100) >= 70) {
                // nextInt(100) gives 0 to 99 and only 70 to 99 pass, so about 30 in 100 of these
                // errors are sent; the request still goes out with the null zone.
                SentryManager.getInstance().captureEvent(context, "ensureZoneId: ZoneId is null", SentryLevel.ERROR);
            }
        }
        String userId = UserIdHelper.getInstance().getUserId();
        RequestAdSuggestionJsonParams params = new RequestAdSuggestionJsonParams(requestZoneId, requestParam.cacheType, userId, requestParam.extras);
        ((ApiService) ApiClient.getService()).getAllSuggestions(Logger2.getAuthorization(), requestParam.sdkPlatform.name(), params).enqueue(responseCallback);
    }
}
