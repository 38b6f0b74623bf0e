/*
 * Requests native banner ad suggestions for a zone, stores each result in the inherited cache and,
 * when maxRequests is above 1, schedules a follow-up. The request goes through
 * getNativeBannerSuggestions with cache type STREAMED, then NativeBannerResponseCallback,
 * NativeBannerSuggestionCallback and SuggestionListHandler, and ends at the SuggestionCallback2
 * built in doRequest. On Android versions above M the new ad is announced with an AdAvailableTask
 * and fillCache runs. On older versions its icon and static image are fetched through
 * NativeImageFetcher instead, with this repository as the receiver.
 */
package ad.suggestion;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import executor.AppExecutors;
import ir.tapsell.sdk.CacheSize;
import ir.tapsell.sdk.api.ApiService;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.requestModels.RequestAdSuggestionJsonParams;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeBannerAdModel;
import ir.tapsell.sdk.nativeads.NativeImageFetcher;
import ir.tapsell.sdk.utils.UserIdHelper;
import log.Logger2;
import network.ApiClient;

import androidx.constraintlayout.motion.widget.PairedTask;
import androidx.constraintlayout.helper.widget.AdAvailableTask;

public final class NativeBannerAdRepository extends AdCache<TapsellNativeBannerAdModel, NativeBannerAdSuggestion> implements AdRepository {

    @Override
    public void doRequest(AdRequest requestParam) {
        Logger2.debug(false, "RepositoryManager", "request ad ...");
        if (requestParam == null) {
            requestParam = new AdRequest(super.zoneId, AdTypeEnum.NATIVE_BANNER, null, null, SdkPlatformEnum.TAPSELL, null);
        }
        // A zero requestedCount is raised to 1 before the request is sent; any other value is
        // kept.
        if (requestedCount.get() == 0) {
            requestedCount.set(1);
        }
        // An effectively final copy, so both callbacks can hand the same request to the follow-up
        // task.
        final AdRequest followUpRequest = requestParam;
        SuggestionCallback2 callback = new SuggestionCallback2() {
            @Override
            public final void onSuggestion(BaseAdSuggestion suggestion) {
                NativeBannerAdSuggestion nativeBannerAdSuggestion =(NativeBannerAdSuggestion) suggestion;
                NativeBannerAdRepository nativeBannerAdRepository =  NativeBannerAdRepository.this;
                Logger2.log(false, Log.INFO, Logger2.tag(""), "successful ad request", null);
                // The semaphore is released here only in single-request mode; with maxRequests of
                // 3, for example, a success leaves it held.
                if (maxRequests <= 1) {
                    nativeBannerAdRepository.requestSemaphore.release();
                }
                TapsellNativeBannerAdModel tapsellNativeBannerModel = new TapsellNativeBannerAdModel();
                tapsellNativeBannerModel.setAdSuggestion(nativeBannerAdSuggestion);
                nativeBannerAdRepository.addAd(tapsellNativeBannerModel);
                // SDK_INT above M means API 24 or newer; on API 23 and below, no AdAvailableTask
                // or fillCache call happens on this path.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    AppExecutors.execute(new AdAvailableTask(nativeBannerAdRepository, 9));
                    nativeBannerAdRepository.fillCache();
                } else {
                    String iconUrl = tapsellNativeBannerModel.getAdSuggestion().getIconUrl();
                    Context context = nativeBannerAdRepository.context;
                    NativeImageFetcher.fetch(context, iconUrl, nativeBannerAdRepository);
                    String imageUrl = tapsellNativeBannerModel.getAdSuggestion().getCreative().getLandscapeStaticImageUrl();
                    String logTag = "RepositoryManager";
                    // This message is logged before the null check, so a missing landscape image
                    // logs both messages and falls back to the portrait URL.
                    Logger2.info(true, logTag, "use landscape image");
                    if (imageUrl == null) {
                        imageUrl = tapsellNativeBannerModel.getAdSuggestion().getCreative().getPortraitStaticImageUrl();
                        Logger2.info(true, logTag, "use portrait image");
                    }
                    NativeImageFetcher.fetch(context, imageUrl, nativeBannerAdRepository);
                }
                if (maxRequests <= 1) {
                    Logger2.info(false, "RepositoryManager", "handleRemainingRequests: No other requests needed");
                    return;
                }
                // With maxRequests above 1, a PairedTask with code 14 gets the same request;
                // onFailed schedules it the same way, so the follow-up is scheduled whether this
                // request succeeded or failed.
                AppExecutors.execute(new PairedTask(14, nativeBannerAdRepository, followUpRequest));
            }

            @Override
            public final void onFailed(String error) {
                NativeBannerAdRepository nativeBannerAdRepository = NativeBannerAdRepository.this;
                nativeBannerAdRepository.onRequestFailed(error);
                if (nativeBannerAdRepository.maxRequests <= 1) {
                    Logger2.info(false, "RepositoryManager", "handleRemainingRequests: No other requests needed");
                    return;
                }
                AppExecutors.execute(new PairedTask(14, nativeBannerAdRepository, followUpRequest));
            }
        };
        Logger2.debug(false, "AdManager", "request native banner ad ...");
        SingletonHolder.getInstance();
        NativeBannerSuggestionCallback nativeBannerSuggestionCallback =
                new NativeBannerSuggestionCallback(context, callback);
        NativeBannerResponseCallback responseCallback = new NativeBannerResponseCallback(nativeBannerSuggestionCallback);
        Logger2.debug(false, "WebServices", "getNativeBannerSuggestions");
        // The cache type is always STREAMED; requestParam.cacheType is not used here.
        CacheTypeEnum cacheType = CacheTypeEnum.STREAMED;
        String userId = UserIdHelper.getInstance().getUserId();
        RequestAdSuggestionJsonParams params = new RequestAdSuggestionJsonParams(requestParam.zoneId, cacheType, userId, requestParam.extras);
        ((ApiService) ApiClient.getService()).getNativeBannerSuggestions(Logger2.getAuthorization(), requestParam.sdkPlatform.name(), params).enqueue(responseCallback);
    }

    /**
     * maxRequests goes to the base class, and both callbacks read it back to decide on semaphore
     * release and follow-ups.
     */
    public NativeBannerAdRepository(Context context, String zoneId, CacheSize size, int maxRequests) {
        super(context, zoneId, size, maxRequests);
    }
}
