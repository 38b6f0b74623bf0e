/*
 * Runs ad requests and ad shows for a local zone through a waterfall of ad-network zones. A
 * request loads the waterfall from the preference cache, or fetches it from the server first, and
 * registers it with ZoneManager. It then asks TapsellPlusManager for each requestable zone in turn
 * until one fills or none remain. The request state per local zone, kept in ZoneManager, controls
 * what a repeat request does, and a show walks the filled zones in the same way, moving to the
 * next one on each network error. App listeners are called through MainThreadPoster, except for
 * the native-opened callback, which runs on whatever thread the network reports from.
 */
package ir.tapsell.plus.waterfall;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.MainThreadPoster;
import ir.tapsell.plus.PreferenceStore;
import ir.tapsell.plus.TapsellPlusManager;
import ir.tapsell.plus.adNetworks.general.nativeAdType.GeneralNativeAdModel;
import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkShowCallback;
import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.network.ApiCallback;
import ir.tapsell.plus.network.ApiClient;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.model.AdMobNativeAdModel;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.TapsellPlusNativeAdModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallRequestModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.toast.MessageType;
import ir.tapsell.plus.toast.ToastManager;
import ir.tapsell.plus.tracker.CompletedTrackerSender;
import ir.tapsell.plus.tracker.ZoneTrackerSender;
import ir.tapsell.plus.utils.ActivityUtils;
import ir.tapsell.plus.utils.BannerUtils;
import ir.tapsell.plus.utils.DeviceInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public class WaterfallManager {

    /**
     * Maps a zone id to the failed networks for the current run, each network mapped to its ad
     * unit id. It is filled by network errors and cleared when a network fills or when every
     * network has failed. It is read only to extend the debug failure message.
     */
    private final Map<String, Map<AdNetworkEnum, String>> adNetworkResults = new HashMap<>();

    /**
     * Start of Request Tasks
     */

    public void request(Activity activity, @NonNull AdRequestParameters params) {
        Logger2.log(false, "WaterfallManager", "request() Called.");

        // The state is looked up by local zone id, while the cache and the server are keyed by
        // zone id.
        RequestStateEnum requestState = ZoneManager.getInstance().getRequestState(params.getZoneLocalId());
        switch (requestState) {
            // A filled ad is already held, so the response is posted again without running the
            // waterfall.
            case IS_READY:
            case DELIVERED:
                dispatchRequest(params);
                break;
            // A run is in progress, so this call is dropped and the app gets no callback for it.
            case IN_REQUEST:
                Logger2.logWarning("WaterfallManager", "Previous Request is Still Trying ...");
                break;
            // There is no usable fill, so a new waterfall run starts.
            case UNKNOWN:
            case SEND_REQUEST:
            case FINISHED:
                runWaterfall(activity, params);
                break;
            default:
                break;
        }
    }

    private void runWaterfall(Activity activity,
                              @NonNull final AdRequestParameters params) {
        Logger2.log(false, "WaterfallManager", "runWaterfall() Called.");

        WaterfallModel waterfall = loadWaterfallFromCache(params.getZoneId());
        // On a cache hit the cached waterfall is used for this run. A refreshed copy is fetched in
        // the background and only written to the cache, so it takes effect on the next cache hit.
        if (waterfall != null) {
            fetchWaterfall(params);
            storeAndChoose(activity, params, waterfall);
        } else {
            // On a cache miss it fetches and then retries. The response is stored before onSuccess
            // fires, so the second pass finds it in the cache.
            // The zone is IN_REQUEST meanwhile, so request() calls made during the fetch are dropped.
            ZoneManager.getInstance().addZone(params.getZoneId(), params.getZoneLocalId(), null);
            markInRequest(params.getZoneLocalId());
            getWaterfallFromServer(params, new WaterfallCallback() {
                @Override
                public void onSuccess() {
                    if (ActivityUtils.isActivityDead(activity)) {
                        notifyRequestFailed(params, "Get Waterfall Takes So Long, and Activity is Dead!");
                    } else {
                        runWaterfall(activity, params);
                    }
                }

                @Override
                public void onError(String message) {
                    ToastManager.getInstance().show(activity, "No Waterfall in Cache and Waterfall API has Error: " + message, MessageType.ERROR);
                    notifyRequestFailed(params, "No Waterfall in Cache and Waterfall API has Error: " + message);
                }
            });

        }
    }

    /**
     * A successful response is stored under the zone id before the callback fires. API errors
     * report the error's name and transport failures report the throwable's message, both through
     * callback.onError.
     */
    private void getWaterfallFromServer(@NonNull final AdRequestParameters params,
                                        WaterfallCallback callback) {
        Logger2.log(false, "WaterfallManager", "getWaterfallFromServer() Called.");

        WaterfallRequestModel requestData = buildWaterfallRequest(params);
        ApiClient.fetchWaterfall(AppConfig.getInstance().getAppId(),
                params.getZoneId(),
                requestData,
                new ApiCallback<WaterfallModel, DefaultErrorModel>() {
                    @Override
                    public void onSuccess(Call call, WaterfallModel response) {
                        // This must run before callback.onSuccess, because the retry in
                        // runWaterfall reads the waterfall back from the cache.
                        onWaterfallResponseFor(WaterfallManager.this, params.getZoneId(), response);
                        callback.onSuccess();
                    }

                    @Override
                    public void onApiError(Call call, DefaultErrorModel error) {
                        logWaterfallFailureFor(WaterfallManager.this, error.getName());
                        callback.onError(error.getName());
                    }

                    @Override
                    public void onRequestError(Call call, Throwable t) {
                        logWaterfallFailureFor(WaterfallManager.this, t.getMessage());
                        callback.onError(t.getMessage());
                    }
                });
    }

    @NonNull
    private WaterfallRequestModel buildWaterfallRequest(@NonNull AdRequestParameters params) {
        // Every request carries the device, app and location fields. Banner requests also carry a
        // size.
        WaterfallRequestModel requestData = new WaterfallRequestModel(DeviceInfo.getInstance().getDeviceId(),
                AppConfig.getInstance().getAppId(),
                AppConfig.getInstance().getSdkVersion(),
                AppConfig.getInstance().getPackageName(),
                AppConfig.getInstance().getLocation().getLatitude(),
                AppConfig.getInstance().getLocation().getLongitude());

        // Only standard banner parameters get a size, derived from their banner type. Other ad
        // types send none.
        if (params instanceof StandardBannerAdRequestParameters) {
            StandardBannerAdRequestParameters bannerParams = (StandardBannerAdRequestParameters) params;
            requestData.setSize(BannerUtils.getBannerSize(bannerParams.getBannerType()));
        }
        return requestData;
    }

    @Nullable
    private WaterfallModel loadWaterfallFromCache(String zoneId) {
        Logger2.log(false, "WaterfallManager", "getWaterfallFromCache() Called.");

        // Any exception while reading or parsing is swallowed and returned as null, which
        // runWaterfall treats as a cache miss and answers by fetching from the server.
        try {
            String waterfallStringData = PreferenceStore.getInstance().getString(zoneId);
            Gson gson = new Gson();

            return gson.fromJson(waterfallStringData, WaterfallModel.class);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Registering the waterfall must come before choosing, because chooseAdNetwork reads the next
     * requestable zone from ZoneManager.
     */
    private void storeAndChoose(Activity activity, @NonNull AdRequestParameters params, WaterfallModel waterfall) {
        ZoneManager.getInstance().addZone(params.getZoneId(), params.getZoneLocalId(), waterfall);

        markInRequest(params.getZoneLocalId());

        chooseAdNetwork(activity, params);
    }

    /**
     * The waterfall is stored as JSON under its zone id, which is the key loadWaterfallFromCache
     * reads back.
     */
    private void onWaterfallResponse(String zoneId, WaterfallModel waterfall) {
        Logger2.log(false, "WaterfallManager", "onWaterfallResponse() Called.");

        Gson gson = new Gson();
        PreferenceStore.getInstance().putString(zoneId, gson.toJson(waterfall));
    }

    private void logWaterfallFailure(String message) {
        Logger2.log("WaterfallManager", "onWaterfallFailed: " + message);
    }

    /**
     * Each network error comes back here through onAdNetworkError. Because the failed zone has
     * been marked, getRequestableZone returns the next one, so the waterfall moves down until a
     * network fills or none is left.
     */
    private void chooseAdNetwork(Activity activity, @NonNull AdRequestParameters params) {
        Logger2.log(false, "WaterfallManager", "chooseAdNetworkToRequest() Called.");

        ZoneModel zone = ZoneManager.getInstance().getRequestableZone(params.getZoneLocalId());
        if (zone != null) {
            // The zone is marked requested before the network call, so a later pass does not pick
            // it again.
            updateZoneState(params.getZoneLocalId(), zone.getZoneId());
            requestFromAdNetworks(activity, zone, params);
        } else {
            // No requestable zone is left, so the trackers for this run are sent before the
            // failure is reported.
            reportTrackers(params.getZoneLocalId());
            String msg = "All Ad Networks Returned Error!";
            // Only when debug logging is on is the failure message extended with the JSON of the
            // failed networks. A serialization error leaves the base message.
            if(Logger2.debugEnabled) {
                try {
                    Map<AdNetworkEnum, String> loggerMap = adNetworkResults.get(params.getZoneId());
                    String mapString = new Gson().toJson(loggerMap);
                    if(mapString!=null && !mapString.isEmpty()) {
                        msg = msg+" - "+mapString;
                    }
                } catch (Exception ignored) {}
            }
            // The failure sets FINISHED and posts the error to the listener. The per-zone failure
            // map is then dropped, so the next run starts empty.
            notifyRequestFailed(params, msg);
            adNetworkResults.remove(params.getZoneId());
        }
    }

    private void requestFromAdNetworks(Activity activity, ZoneModel zone,
                                       @NonNull final AdRequestParameters params) {
        TapsellPlusManager.getInstance().requestAd(activity.getApplication(),
                activity,
                params,
                zone,
                new AdRequestCallback2() {
                    @Override
                    public void onError(AdNetworkError2 result) {
                        // The failed network's ad unit id is recorded under the zone id, and the
                        // inner map is created on the first failure of a run. A repeat failure
                        // from the same network overwrites its entry.
                        Map<AdNetworkEnum, String> innerMap = adNetworkResults.get(params.getZoneId());
                        if(innerMap!=null) {
                            innerMap.put(result.getAdNetwork(), result.getAdUnitId());
                        }else{
                            Map<AdNetworkEnum, String> newInnerMap = new HashMap<>();
                            newInnerMap.put(result.getAdNetwork(), result.getAdUnitId());
                            adNetworkResults.put(params.getZoneId(), newInnerMap);
                        }
                        // Recording comes first, then the waterfall moves on to the next zone.
                        onAdNetworkError(params, activity, result);
                    }

                    @Override
                    public void onRequested(AdNetworkEnum adNetwork, String adNetworkZoneId, String zoneLocalId) {
                        super.onRequested(adNetwork, adNetworkZoneId, zoneLocalId);
                        // A fill sets IS_READY, records the filled zone and sends trackers. Only
                        // then is the response posted, which sets DELIVERED.
                        onAdFilled(zoneLocalId, adNetworkZoneId);
                        dispatchRequestFor(WaterfallManager.this, params);
                        adNetworkResults.remove(params.getZoneId());
                    }

                    @Override
                    public void onShown(AdNetworkEnum adNetwork, String adNetworkZoneId, String zoneLocalId) {
                        // The network's zone id goes out through the native-ad response callback, not
                        // as an error, and the request state is left unchanged.
                        super.onShown(adNetwork, adNetworkZoneId, zoneLocalId);
                        postNativeResponseFor(WaterfallManager.this, params, adNetworkZoneId);
                    }
                });
    }

    /**
     * The state change and the listener call both run on the main thread through deliverResponse.
     */
    private void dispatchRequest(AdRequestParameters params) {
        MainThreadPoster.post(() -> deliverResponseFor(this, params));
    }

    private static void fireNativeResponse(AdRequestParameters params, String adUnitId) {
        params.getAdRequestCallback().response(new AdMobNativeAdModel(params.getZoneLocalId(), params.getZoneId(), adUnitId));
    }

    private static void notifyRequestError(AdRequestParameters params, String message) {
        params.getAdRequestCallback().error(message);
    }

    /**
     * FINISHED is set at once, before the error is posted. A request() arriving in between
     * therefore starts a new run instead of being dropped as IN_REQUEST.
     */
    private void notifyRequestFailed(@NonNull AdRequestParameters params, String error) {
        markFinished(params.getZoneLocalId());
        MainThreadPoster.post(() -> forwardRequestError(params, error));
    }

    private void postNativeResponse(AdRequestParameters params, String adUnitId) {
        MainThreadPoster.post(() -> notifyNativeResponse(params, adUnitId));
    }

    private void updateZoneState(String zoneLocalId, String zoneId) {
        ZoneManager.getInstance().markRequested(zoneLocalId, zoneId);
    }

    /**
     * The error is recorded for the local zone before the next network is chosen, so the next
     * choice skips the zone that failed.
     */
    public void onAdNetworkError(@NonNull AdRequestParameters params, Activity activity, AdNetworkError2 result) {
        storeRequestError(params.getZoneLocalId(), result);

        chooseAdNetwork(activity, params);
    }

    private void storeRequestError(String zoneLocalId, AdNetworkError2 result) {
        ZoneManager.getInstance().markRequestError(zoneLocalId, result);
    }

    /**
     * DELIVERED is set before the listener runs. A request() made from inside the response
     * therefore posts the response again instead of running the waterfall.
     */
    private void deliverResponse(AdRequestParameters params) {
        markDelivered(params.getZoneLocalId());

        params.getAdRequestCallback()
                .response(new TapsellPlusAdModel(params.getZoneLocalId(), params.getZoneId()));
    }

    /**
     * The empty callback means the result is only written to the cache. Nothing in the current run
     * waits for it.
     */
    private void fetchWaterfall(@NonNull final AdRequestParameters params) {
        Logger2.log(false, "WaterfallManager", "fetchWaterfallFromServer() Called.");

        getWaterfallFromServer(params, new WaterfallCallback() {
        });
    }


    private String getRequestIdForZone(String zoneLocalId) {
        // Trackers are sent under the request id of the waterfall that ZoneManager holds for this
        // local zone.
        return ZoneManager.getInstance().getRequestId(zoneLocalId);
    }

    /**
     * Sends ZoneManager's trackers for the local zone under the waterfall's request id. It runs
     * when a network fills and when the waterfall runs out.
     */
    private void reportTrackers(String zoneLocalId) {
        LinkedHashMap<String, ZoneModelTracker> trackers = ZoneManager.getInstance().getTrackers(zoneLocalId);
        new ZoneTrackerSender().sendTrackers(getRequestIdForZone(zoneLocalId), trackers);
    }

    /**
     * Sends the same trackers through the completed-tracker sender. It runs when a show ends with
     * FINISHED, except for the onClosed path, which skips it.
     */
    public void reportCompletedTrackers(String zoneLocalId) {
        LinkedHashMap<String, ZoneModelTracker> trackers = ZoneManager.getInstance().getTrackers(zoneLocalId);
        new CompletedTrackerSender().sendCompletedTrackers(getRequestIdForZone(zoneLocalId), trackers);
    }

    /**
     * State Management
     */

    private void markInRequest(String zoneLocalId) {
        setRequestState(zoneLocalId, RequestStateEnum.IN_REQUEST);
    }

    private void markReady(String zoneLocalId) {
        setRequestState(zoneLocalId, RequestStateEnum.IS_READY);
    }

    private void markDelivered(String zoneLocalId) {
        setRequestState(zoneLocalId, RequestStateEnum.DELIVERED);
    }

    private void markFinished(String zoneLocalId) {
        setRequestState(zoneLocalId, RequestStateEnum.FINISHED);
    }

    /**
     * The state is stored in ZoneManager by local zone id, and request() switches on it to decide
     * whether to run, re-deliver or drop.
     */
    private void setRequestState(String zoneLocalId, RequestStateEnum requestState) {
        ZoneManager.getInstance().setRequestState(zoneLocalId, requestState);
    }

    /**
     * Start of Show Ad Tasks
     */

    public void show(Activity activity, ShowParameter params) {
        Logger2.log(false, "WaterfallManager", "show() Called.");

        // A show needs a zone already filled by an earlier request. Without one it goes straight
        // to the error path.
        runWaterfallForShow(activity, params);
    }

    /**
     * Each network show error re-enters here through showFor, so filled zones are tried in turn
     * until one shows or none remain.
     */
    private void runWaterfallForShow(Activity activity, @NonNull ShowParameter params) {
        Logger2.log(false, "WaterfallManager", "runWaterfallForShowAd() Called.");

        ZoneModel zone = ZoneManager.getInstance().getFilledZone(params.getZoneLocalId());

        // The waterfall id replaces the parameters' zone id before the branch, so the success and
        // error models both carry it.
        String waterfallId = ZoneManager.getInstance().getWaterfallId(params.getZoneLocalId());
        params.setZoneId(waterfallId);

        if (zone != null) {
            // The zone is marked shown before the network call, so a retry after an error can pick
            // a different filled zone.
            markShown(params.getZoneLocalId(), zone.getZoneId());

            params.setZoneModel(zone);
            showWithAdNetwork(activity, params);
        } else {
            // Ends the show with FINISHED, sends the completed trackers and posts onError to the
            // listener.
            finishShowWithError(params, "All Ad Networks Returned Error!");
        }
    }

    private void showWithAdNetwork(Activity activity, ShowParameter params) {
        TapsellPlusManager.getInstance().showAd(activity.getApplication(),
                params.getZoneModel().getName(),
                activity,
                params,
                params.getZoneModel().getZoneId(),
                params.getAdType(),
                new AdNetworkShowCallback() {
                    @Override
                    public void onError(final AdNetworkError2 error) { // callback from adNetwork
                        Logger2.log(false, "WaterfallManager", "onError");

                        // The error is stored for the zone before the retry, so the next pass of
                        // runWaterfallForShow moves on from this zone.
                        storeShowErrorFor(WaterfallManager.this, params.getZoneLocalId(), error);
                        showFor(WaterfallManager.this, activity, params);
                    }

                    @Override
                    public void onSuccess(AdNetworkEvent event) {
                        // onSuccess and onClosed both mark the zone as won and post onClosed to
                        // the listener. Only onSuccess sends the completed trackers.
                        recordShowResultFor(WaterfallManager.this, params.getZoneLocalId(), params.getZoneModel().getZoneId());
                        finishShowFor(WaterfallManager.this, params, true);
                    }

                    @Override
                    public void onOpened(AdNetworkEvent event) {
                        // Posts onOpened to the listener and releases rewarded and interstitial
                        // ads at the network.
                        onShowOpenedFor(WaterfallManager.this, params);
                    }

                    @Override
                    public void onClosed(AdNetworkEvent event) {
                        recordShowResultFor(WaterfallManager.this, params.getZoneLocalId(), params.getZoneModel().getZoneId());
                        finishShowFor(WaterfallManager.this, params, false);

                    }

                    @Override
                    public void onRewarded(AdNetworkEvent event) {
                        postRewardedFor(WaterfallManager.this, params);
                    }

                    @Override
                    public void onNativeOpened(AdNetworkEvent event) {
                        recordShowResultFor(WaterfallManager.this, params.getZoneLocalId(), params.getZoneModel().getZoneId());
                        // The event must be a GeneralNativeAdModel, or the cast throws.
                        notifyNativeOpenedFor(WaterfallManager.this, params, (GeneralNativeAdModel) event);
                    }

                });
    }

    private void postRewarded(ShowParameter showParameter) {
        MainThreadPoster.post(() -> notifyRewarded(showParameter));
    }

    /**
     * The listener call is posted, but the release runs at once on the calling thread.
     */
    private void onShowOpened(@NonNull ShowParameter params) {
        MainThreadPoster.post(() -> openAd(params));

        destroyNonBannerAd(params.getZoneLocalId(), params.getAdType());
    }

    private static void fireOpened(ShowParameter showParameter) {
        showParameter.getAdShowListener().onOpened(new TapsellPlusAdModel(showParameter.getZoneLocalId(), showParameter.getZoneId()));
    }

    private static void fireRewarded(ShowParameter showParameter) {
        showParameter.getAdShowListener().onRewarded(new TapsellPlusAdModel(showParameter.getZoneLocalId(), showParameter.getZoneId()));
    }

    private static void fireClosed(ShowParameter showParameter) {
        showParameter.getAdShowListener().onClosed(new TapsellPlusAdModel(showParameter.getZoneLocalId(), showParameter.getZoneId()));
    }

    private static void fireError(ShowParameter showParameter, String message) {
        showParameter.getAdShowListener().onError(new TapsellPlusErrorModel(showParameter.getZoneLocalId(), showParameter.getZoneId(), message));
    }

    private void finishShowWithError(@NonNull ShowParameter params, String message) {
        markFinished(params.getZoneLocalId());
        reportCompletedTrackers(params.getZoneLocalId());

        MainThreadPoster.post(() -> notifyError(params, message));
    }

    /**
     * Marks the zone ready and records the filled network before sending trackers, so the sent
     * trackers include this fill.
     */
    public void onAdFilled(String zoneLocalId, String zoneId) {
        markAdReady(zoneLocalId, zoneId);
        reportTrackers(zoneLocalId);
    }

    private void markAdReady(String zoneLocalId, String zoneId) {
        markReady(zoneLocalId);
        recordAdNetwork(zoneLocalId, zoneId);
    }

    private void recordAdNetwork(String zoneLocalId, String zoneId) {
        ZoneManager.getInstance().markFilled(zoneLocalId, zoneId);
    }

    private void storeShowError(String zoneLocalId, AdNetworkError2 adNetworkError2) {
        ZoneManager.getInstance().markShowError(zoneLocalId, adNetworkError2);
    }

    private void recordShowResult(String zoneLocalId, String zoneId) {
        ZoneManager.getInstance().markWon(zoneLocalId, zoneId);
    }

    private void markShown(String zoneLocalId, String zoneId) {
        ZoneManager.getInstance().markShown(zoneLocalId, zoneId);
    }

    /**
     * Unlike the other show outcomes, this calls the listener directly on the current thread
     * instead of posting it. State and trackers are updated before the listener runs.
     */
    private void notifyNativeOpened(@NonNull ShowParameter params, GeneralNativeAdModel generalNativeAdModel) {
        markFinished(params.getZoneLocalId());
        reportCompletedTrackers(params.getZoneLocalId());

        params.getAdShowListener().onOpened(new TapsellPlusNativeAdModel(
                        params.getZoneLocalId(),
                        params.getZoneId(),
                        generalNativeAdModel)
        );
    }

    /**
     * FINISHED is set on the calling thread, and the listener gets onClosed later on the main
     * thread.
     */
    private void finishShow(@NonNull ShowParameter params, boolean sendTracker) {
        markFinished(params.getZoneLocalId());
        if (sendTracker) {
            reportCompletedTrackers(params.getZoneLocalId());
        }

        MainThreadPoster.post(() -> notifyClosed(params));
    }

    /**
     * Start of Destroy
     */

    public void destroyStandardBanner(String zoneLocalId, ViewGroup adView) {
        Logger2.log(false, "WaterfallManager", "destroyStandardBanner() Called.");

        // ZoneManager's current zone tells which network owns the banner. With no current zone
        // nothing is destroyed.
        ZoneModel zoneModel = ZoneManager.getInstance().getCurrentZone(zoneLocalId);
        if (zoneModel != null) {
            TapsellPlusManager.getInstance().destroyStandardBanner(zoneLocalId, zoneModel.getName(), adView);
        }
    }

    public void destroyNativeBanner(String zoneLocalId) {
        Logger2.log(false, "WaterfallManager", "destroyNativeBanner() Called.");

        ZoneModel zoneModel = ZoneManager.getInstance().getCurrentZone(zoneLocalId);
        if (zoneModel != null) {
            TapsellPlusManager.getInstance().destroyNativeBanner(zoneLocalId, zoneModel.getName());
        }
    }


    /**
     * Only rewarded and interstitial ads are released here. Banner types are handled through their
     * own destroy methods.
     */
    private void destroyNonBannerAd(String zoneLocalId, @NonNull AdTypeEnum adType) {
        Logger2.log(false, "WaterfallManager", "destroyNonBannerAd() Called.");

        if (adType.equals(AdTypeEnum.REWARDED_VIDEO) || adType.equals(AdTypeEnum.INTERSTITIAL)) {
            ZoneModel zoneModel = ZoneManager.getInstance().getCurrentZone(zoneLocalId);
            if (zoneModel != null) {
                TapsellPlusManager.getInstance().destroyNonBannerAd(zoneLocalId, zoneModel.getName());
            }
        }
    }

    /**
     * Static Calls
     */

    public static void dispatchRequestFor(WaterfallManager waterfallManager, AdRequestParameters params) {
        // The static methods below forward to instance or private methods, so anonymous callbacks
        // and other classes can reach them.
        waterfallManager.dispatchRequest(params);
    }

    public static void notifyNativeResponse(AdRequestParameters params, String adUnitId) {
        fireNativeResponse(params, adUnitId);
    }

    public static void notifyRequestFailedFor(WaterfallManager waterfallManager, AdRequestParameters params, String error) {
        waterfallManager.notifyRequestFailed(params, error);
    }

    public static void postRewardedFor(WaterfallManager waterfallManager, ShowParameter showParameter) {
        waterfallManager.postRewarded(showParameter);
    }

    public static void openAd(ShowParameter showParameter) {
        fireOpened(showParameter);
    }

    public static void notifyRewarded(ShowParameter showParameter) {
        fireRewarded(showParameter);
    }

    public static void notifyClosed(ShowParameter showParameter) {
        fireClosed(showParameter);
    }

    public static void notifyError(ShowParameter showParameter, String message) {
        fireError(showParameter, message);
    }

    public static void forwardRequestError(AdRequestParameters params, String message) {
        notifyRequestError(params, message);
    }

    public static void deliverResponseFor(WaterfallManager waterfallManager, AdRequestParameters params) {
        waterfallManager.deliverResponse(params);
    }

    public static void postNativeResponseFor(WaterfallManager waterfallManager, AdRequestParameters params, String adUnitId) {
        waterfallManager.postNativeResponse(params, adUnitId);
    }

    public static void finishShowFor(WaterfallManager waterfallManager, ShowParameter params, boolean sendTracker) {
        waterfallManager.finishShow(params, sendTracker);
    }

    public static void recordShowResultFor(WaterfallManager waterfallManager, String zoneLocalId, String zoneId) {
        waterfallManager.recordShowResult(zoneLocalId, zoneId);
    }

    public static void storeShowErrorFor(WaterfallManager waterfallManager, String zoneLocalId, AdNetworkError2 adNetworkError2) {
        waterfallManager.storeShowError(zoneLocalId, adNetworkError2);
    }

    public static void showFor(WaterfallManager waterfallManager, Activity activity, ShowParameter params) {
        waterfallManager.runWaterfallForShow(activity, params);
    }

    public static void onShowOpenedFor(WaterfallManager waterfallManager, ShowParameter params) {
        waterfallManager.onShowOpened(params);
    }

    public static void notifyNativeOpenedFor(WaterfallManager waterfallManager, ShowParameter params, GeneralNativeAdModel generalNativeAdModel) {
        waterfallManager.notifyNativeOpened(params, generalNativeAdModel);
    }

    public static void runWaterfallFor(WaterfallManager waterfallManager, Activity activity, AdRequestParameters params) {
        waterfallManager.runWaterfall(activity, params);
    }


    /**
     * Returns the field itself, not a copy, so changes through it affect later failure messages
     * and cleanup.
     */
    public static Map getAdNetworkResults(WaterfallManager waterfallManager) {
        return waterfallManager.adNetworkResults;
    }

    public static void onWaterfallResponseFor(WaterfallManager waterfallManager, String zoneId, WaterfallModel waterfall) {
        waterfallManager.onWaterfallResponse(zoneId, waterfall);
    }

    public static void logWaterfallFailureFor(WaterfallManager waterfallManager, String message) {
        waterfallManager.logWaterfallFailure(message);
    }
}
