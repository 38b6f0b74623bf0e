/*
 * Base class for one ad network. For each local zone id it keeps an ad-type handler and the last
 * response that handler produced, and it routes request and show calls through them. requestAd and
 * showAd2 first check the overridable gates canRequestAd and canShowAd, which return false here,
 * so the base class alone always reports "not supported". If a gate passes, a handler is created
 * lazily through loadAdType, whose per-type hooks are filled in by subclasses via
 * putAdTypeHandler. Handler results are posted to the main thread, stored in responses, and only
 * then reported to the caller, so a show can only succeed after a request has stored a response
 * for that zone.
 */
package ir.tapsell.plus.adnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.MainThreadPoster;
import ir.tapsell.plus.adNetworks.general.nativeAdType.NativeAdType;
import ir.tapsell.plus.adnetwork.base.common.AdTypeHandler;
import ir.tapsell.plus.adnetwork.base.banner.BaseBannerAdapter;
import ir.tapsell.plus.registry.core.AdNetworkRegistry;
import ir.tapsell.plus.registry.provider.AdTypeProvider;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.ApiClient;

import java.util.HashMap;

public class AdNetwork {
    private AdNetworkEnum adNetworkEnum;
    /**
     * Holds one response per local zone id. A later response for the same zone replaces the
     * earlier one, and removeAd deletes it.
     */
    private final HashMap<String, AdNetworkResponse> responses = new HashMap<>();
    /**
     * Holds one handler per local zone id. Entries are added by subclass load hooks on the first
     * request or show for a zone, and dropped by removeAd.
     */
    private final HashMap<String, AdTypeHandler> adTypeHandlers = new HashMap<>();
    private AdTypeProvider<?> adNetworkProvider;


    public AdNetworkEnum getAdNetwork() {
        return adNetworkEnum;
    }

    public HashMap<String, AdNetworkResponse> getResponses() {
        return responses;
    }

    /**
     * Returns null when no handler has been loaded for the zone; requestAd and showAd2 use that
     * null to decide whether to call loadAdType.
     */
    public AdTypeHandler getAdTypeHandler(String zoneLocalId) {
        if (adTypeHandlers != null) {
            return adTypeHandlers.get(zoneLocalId);
        } else {
            return null;
        }
    }

    /**
     * Stays null until setAdNetwork fills it from the registry.
     */
    public AdTypeProvider<?> getAdTypeProvider() {
        return adNetworkProvider;
    }


    /**
     * Gate that requestAd checks before anything else. In the base class it returns false, so
     * every request ends in the "This App Is Not Supported" error unless a subclass overrides it.
     */
    public boolean canRequestAd(Activity activity, AdRequestParameters parameters, AdRequestCallback2 callback) {
        return false;
    }

    public void requestAd(Activity activity, AdRequestParameters parameters, ZoneModel zoneModel
            , AdRequestCallback2 callback) {
        Logger2.log(false, "AdNetworkImp", "requestAd() Called.");

        // Example: on the first INTERSTITIAL request for zone "z1", no handler exists, so
        // loadAdType calls loadInterstitial. If that hook registers nothing, requestFromAdNetwork
        // then reports the not-initialized error.
        if (canRequestAd(activity, parameters, callback)) {
            if (getAdTypeHandler(parameters.getZoneLocalId()) == null)
                loadAdType(parameters.getAdType(), parameters.getZoneLocalId());
            GeneralAdRequestParams newParams = parameters.createGeneralAdRequestParams(activity,
                    zoneModel.getZoneId(), parameters.getAdType(), callback, zoneModel.getExtraParams());
            requestFromAdNetwork(parameters.getZoneLocalId(), newParams);
        } else {
            // The failure is posted to the main thread, so the caller's callback runs on the same
            // thread as in the success and error paths.
            MainThreadPoster.post(() -> failRequestUnsupported(callback, zoneModel));
        }
    }

    private void requestFromAdNetwork(String zoneLocalId, final GeneralAdRequestParams params) {
        Logger2.log(false, "AdNetworkImp", "requestAdFromAdNetwork() Called! " + adNetworkEnum);

        AdTypeHandler adTypeHandler = getAdTypeHandler(zoneLocalId);

        if (adTypeHandler != null) {
            // Each outcome is posted to the main thread before the shared responses map is written
            // or the caller's callback runs.
            adTypeHandler.request(params, new AdNetworkRequestCallback() {
                @Override
                public void onResponse(final AdNetworkResponse response) {
                    // A fresh response is stored and reported through onRequested.
                    MainThreadPoster.post(() -> finishResponse(zoneLocalId, params, response));
                }

                @Override
                public void onCached(final AdNetworkResponse response) {
                    // A cached response is stored the same way, but it is reported through onShown
                    // instead of onRequested.
                    MainThreadPoster.post(() -> storeResponse(zoneLocalId, params, response));
                }

                @Override
                public void onError(AdNetworkError2 error) {
                    MainThreadPoster.post(() -> reportError(params, error));

                }

                private static void reportError(final GeneralAdRequestParams params, final AdNetworkError2 error) {
                    params.getAdNetworksCallback().onError(error);
                }

                private void storeResponse(String zoneLocalId, final GeneralAdRequestParams params,
                                           final AdNetworkResponse response) {
                    storeAndNotifyShown(zoneLocalId, params.getAdNetworkZoneId(), response, params.getAdNetworksCallback());
                }

                private void finishResponse(String zoneLocalId, final GeneralAdRequestParams params,
                                            final AdNetworkResponse response) {
                    cacheAndNotifyRequested(zoneLocalId, params.getAdNetworkZoneId(), response, params.getAdNetworksCallback());
                }
            });
        } else {
            // Reached when loadAdType had no hook registering a handler for this ad type.
            MainThreadPoster.post(() -> reportNotInitialized(params));
        }
    }

    private void reportNotInitialized(GeneralAdRequestParams params) {
        params.getAdNetworksCallback().onError(new AdNetworkError2(params.getAdNetworkZoneId(), adNetworkEnum, "This Ad Type Is Not " +
                "Initialized In This AdNetwork!"));
    }

    /**
     * Gate for showAd2. It returns false here, so the base class always reports an unsupported
     * show.
     */
    public boolean canShowAd(Activity activity, ShowParameter parameter) {
        return false;
    }

    public void showAd2(Activity activity, ShowParameter parameter, final String zoneId, AdTypeEnum adType, final AdNetworkShowCallback showCallback) {
        Logger2.log(false, "AdNetworkImp", "showAd() Called.");

        if (canShowAd(activity, parameter)) {
            // Loading a handler here does not create a response. The show still fails with "Ad is
            // not ready" unless an earlier request stored one for this zone.
            if (getAdTypeHandler(parameter.getZoneLocalId()) == null)
                loadAdType(parameter.getAdType(), parameter.getZoneLocalId());
            showAdFromAdNetwork(activity, parameter, zoneId, adType, showCallback);
        } else {
            MainThreadPoster.post(() -> failShowUnsupported(showCallback, zoneId));
        }
    }

    /**
     * Needs a response stored by a completed request for parameter's local zone id. It rebinds
     * that response to the current activity and passes both to the handler inside the show params.
     */
    public void showAdFromAdNetwork(Activity activity, ShowParameter parameter, String zoneId, AdTypeEnum adType, AdNetworkShowCallback showCallback) {
        Logger2.log(false, "AdNetworkImp", "showAdFromAdNetwork() Called.");

        AdNetworkResponse response = getResponses().get(parameter.getZoneLocalId());

        if (response != null) {
            response.attachActivity(activity);
            AdTypeHandler adTypeHandler = getAdTypeHandler(parameter.getZoneLocalId());

            if (adTypeHandler != null) {
                adTypeHandler.show(parameter.createAdNetworkShowParams(activity, response, zoneId, adType, showCallback));
            } else
                failShow(activity, getAdNetwork(), zoneId, showCallback, "This Ad Type Is Not Initialized In This AdNetwork!");
        } else {
            // No stored response means the request has not completed, failed, or was cleared by
            // removeAd.
            failShow(activity, getAdNetwork(), zoneId, showCallback, "Ad is not ready");
        }
    }

    /**
     * Notifies the show callback first, then sends an error report tagged PLUS_SHOW_ERROR through
     * ApiClient.
     */
    private void failShow(Activity activity, AdNetworkEnum adNetworkEnum, String zoneId, @NonNull AdNetworkShowCallback showCallback, String error) {
        showCallback.onError(new AdNetworkError2(zoneId, adNetworkEnum, error));
        ApiClient.sendErrorReport(activity, error, "PLUS_SHOW_ERROR");
    }


    /**
     * Clears both maps, so the next request for the zone loads a new handler and the next show has
     * no response until that request completes.
     */
    public void removeAd(String zoneLocalId) {
        removeAdTypeHandler(zoneLocalId);
        removeResponse(zoneLocalId);
    }

    /**
     * Sets the enum used in every error and log, registers it with the registry singleton, and
     * then reads that network's provider.
     */
    public void setAdNetwork(AdNetworkEnum adNetworkEnum) {
        this.adNetworkEnum = adNetworkEnum;
        AdNetworkRegistry.getInstance().registerAdNetwork(adNetworkEnum);
        adNetworkProvider = AdNetworkRegistry.getInstance().getProvider(adNetworkEnum);
    }

    public void loadAdType(AdTypeEnum adType, String zoneLocalId) {
        // Ad types not listed here leave the zone without a handler. A null adType throws
        // NullPointerException, because a switch on an enum dereferences its value.
        switch (adType) {
            case NATIVE_BANNER:
                loadNativeBanner(zoneLocalId);
                break;
            case NATIVE_VIDEO:
                loadNativeVideo(zoneLocalId);
                break;
            case STANDARD_BANNER:
                loadStandardBanner(zoneLocalId);
                break;
            case INTERSTITIAL:
                loadInterstitial(zoneLocalId);
                break;
            case REWARDED_VIDEO:
                loadRewardedVideo(zoneLocalId);
                break;
        }
    }

    // Subclasses register a handler for each ad type they support.
    public void loadInterstitial(String zoneLocalId) {

    }

    public void loadRewardedVideo(String zoneLocalId) {

    }

    public void loadNativeBanner(String zoneLocalId) {

    }

    public void loadStandardBanner(String zoneLocalId) {

    }

    public void loadNativeVideo(String zoneLocalId) {

    }

    /**
     * Acts only when a handler exists. It casts that handler to NativeAdType, so the zone's
     * handler must be a native one, and passes the stored response, which is null if none was
     * stored. Both map entries are then removed.
     */
    public void destroyNativeAd(String zoneLocalId) {
        if (getAdTypeHandler(zoneLocalId) != null) {
            AdNetworkResponse response = getResponses().get(zoneLocalId);
            ((NativeAdType) getAdTypeHandler(zoneLocalId)).destroy(response);
            removeAd(zoneLocalId);
        }
    }

    /**
     * Same as destroyNativeAd, but the handler is cast to BaseBannerAdapter and the container is
     * cleared with the stored response.
     */
    public void destroyStandardBanner(String zoneLocalId, ViewGroup container) {
        if (getAdTypeHandler(zoneLocalId) != null) {
            AdNetworkResponse response = getResponses().get(zoneLocalId);
            ((BaseBannerAdapter) getAdTypeHandler(zoneLocalId)).clearContainer(response, container);
            removeAd(zoneLocalId);
        }
    }

    private void storeAndNotifyShown(String zoneLocalId, String adNetworkZoneId, AdNetworkResponse response, AdRequestCallback2 callback) {
        responses.put(zoneLocalId, response);
        callback.onShown(adNetworkEnum, adNetworkZoneId, zoneLocalId);
    }

    /**
     * Called by subclass load hooks. It replaces any handler already registered for the zone.
     */
    public void putAdTypeHandler(String zoneLocalId, AdTypeHandler adTypeHandler) {
        if (adTypeHandlers != null) {
            adTypeHandlers.put(zoneLocalId, adTypeHandler);
        }
    }

    private void removeAdTypeHandler(String zoneLocalId) {
        if (adTypeHandlers != null) {
            adTypeHandlers.remove(zoneLocalId);
        }
    }

    private void removeResponse(String zoneLocalId) {
        if (responses != null) {
            responses.remove(zoneLocalId);
        }
    }

    private void failRequestUnsupported(AdRequestCallback2 adRequestCallback, ZoneModel zoneModel) {
        adRequestCallback.onError(new AdNetworkError2(zoneModel.getZoneId(),
                getAdNetwork(),
                "This App Is Not Supported by " + getAdNetwork()));
    }

    private void failShowUnsupported(AdNetworkShowCallback adShowCallback, String zoneId) {
        adShowCallback.onError(new AdNetworkError2(zoneId,
                getAdNetwork(),
                "This App Is Not Supported by " + getAdNetwork()));
    }

    /**
     * The response is stored before onRequested runs, so a show started from inside that callback
     * already finds it.
     */
    private void cacheAndNotifyRequested(String zoneLocalId, String adNetworkZoneId,
                                         AdNetworkResponse adNetworkResponse,
                                         AdRequestCallback2 adRequestCallback) {
        responses.put(zoneLocalId, adNetworkResponse);
        adRequestCallback.onRequested(adNetworkEnum, adNetworkZoneId, zoneLocalId);
    }


    /**
     * These static wrappers give outside code access to the private store, notify and failure
     * methods. They run on the calling thread, not through MainThreadPoster.
     */
    public static void storeAndNotifyShown(AdNetwork adNetwork, String zoneLocalId, String adNetworkZoneId, AdNetworkResponse response,
                                           AdRequestCallback2 callback) {
        adNetwork.storeAndNotifyShown(zoneLocalId, adNetworkZoneId, response, callback);
    }

    public static void reportNotInitialized(AdNetwork adNetwork, GeneralAdRequestParams params) {
        adNetwork.reportNotInitialized(params);
    }

    public static void notifyShowUnsupported(AdNetwork adNetwork, AdNetworkShowCallback adNetworkShowCallback, String zoneId) {
        adNetwork.failShowUnsupported(adNetworkShowCallback, zoneId);
    }

    /**
     * Reads the app's manifest meta-data. Both a missing meta-data bundle and a missing key count
     * as allowed, because the default is true. Example: the key present with false returns false,
     * while no meta-data at all returns true. A NameNotFoundException also returns true.
     */
    public boolean isAllowedInManifest(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            boolean allowed_init = aBundle == null || aBundle.getBoolean(key, true);
            Logger2.log(false, "AdNetworkImp", "Has the user allowed Tapsell to initialize other ad networks? " + allowed_init);
            return allowed_init;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.log(false, "AdNetworkImp", "User hasn't specified manifest meta for initializing this adNetwork. Using default config.");
            e.printStackTrace();
            return true;
        }
    }

    public static void notifyRequestUnsupported(AdNetwork adNetwork, AdRequestCallback2 adRequestCallback, ZoneModel zoneModel) {
        adNetwork.failRequestUnsupported(adRequestCallback, zoneModel);
    }

    public static void finishRequest(AdNetwork adNetwork, String zoneLocalId, String adNetworkZoneId, AdNetworkResponse adNetworkResponse, AdRequestCallback2 adRequestCallback) {
        adNetwork.cacheAndNotifyRequested(zoneLocalId, adNetworkZoneId, adNetworkResponse, adRequestCallback);
    }
}
