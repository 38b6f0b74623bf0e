/*
 * Connects the Mintegral (MBridge) SDK to the ad-network layer. The constructor tags the network,
 * checks that the SDK class is on the classpath and, only if it is, posts SDK initialisation with
 * the app id and key from AppConfig settings to the main-thread poster. That initialisation does
 * not run in the constructor itself. The same class check runs again before each request and each
 * show. Each load call registers a new handler for its zone id, for interstitial, rewarded video
 * or standard banner.
 */
package ir.tapsell.plus.mintegral;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import ir.tapsell.plus.ClassChecker;
import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.MainThreadPoster;
import ir.tapsell.plus.SdkInitRunnable;
import ir.tapsell.plus.adnetwork.AdNetwork;
import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.ApiClient;

import java.util.Map;

public class MintegralAdapter extends AdNetwork {

    // Entry point for the posted init runnable.
    public static void runInitSdk(MintegralAdapter adapter, Context context, String appId, String appKey) {
        adapter.initSdk(context, appId, appKey);
    }

    public void initSdkAsync(Context context, String appId, String appKey) {
        MainThreadPoster.post(new SdkInitRunnable(this, context, appId, appKey, 1));
    }

    /**
     * Only checks that the SDK class can be found; the activity, parameters and callback are not
     * consulted, and a false result comes with an error log but no callback.
     */
    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters adRequestParameters, AdRequestCallback2 adRequestCallback) {
        Logger2.log(false, "MintegralImp", "checkClassExistInRequest");
        if (!ClassChecker.isClassAvailable("com.mbridge.msdk.MBridgeSDK")) {
            Logger2.logError("MintegralImp", "mintegral imp error");
            return false;
        }
        return true;
    }

    /**
     * Same class check as canRequestAd, but a failure here also sends a PLUS_SHOW_ERROR report
     * through ApiClient with the activity.
     */
    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameters) {
        Logger2.log(false, "MintegralImp", "checkClassExistInShowing");
        if (!ClassChecker.isClassAvailable("com.mbridge.msdk.MBridgeSDK")) {
            Logger2.logError("MintegralImp", "mintegral imp error");
            ApiClient.sendErrorReport(activity, "mintegral imp error", "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }

    public MintegralAdapter(Context context) {

        // Set before the class check so the adapter carries its network tag even when the SDK is
        // absent and init is skipped.
        setAdNetwork(AdNetworkEnum.MINTEGRAL);

        if (!ClassChecker.isClassAvailable("com.mbridge.msdk.MBridgeSDK")) {
            Logger2.logError("MintegralImp", "mintegral imp error");
            return;
        }

        // The id and key are read from AppConfig once, at construction time, so later changes to
        // the settings do not reach this init.
        initSdkAsync(
                context,
                AppConfig.getInstance().settings.mintegralId,
                AppConfig.getInstance().settings.mintegralKey
        );
    }

    /**
     * Builds the SDK config map from the id and key and sets consent on the application context
     * before init. It then starts init with a listener whose success and failure are only logged,
     * so nothing outside this class learns whether init failed.
     */
    private void setupMBridgeSdk(Context context, String appId, String appKey) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> config = sdk.getMBConfigurationMap(appId, appKey);
        sdk.setConsentStatus(
                (Application) context.getApplicationContext(),
                1);

        sdk.init(config, (Application) context.getApplicationContext(), new SDKInitStatusListener() {
            @Override
            public void onInitFail(String errorMsg) {
                // 初始化失败回调
                Logger2.log(false, "MintegralImp", "SDKInitStatusInitFail:" + errorMsg);
            }

            @Override
            public void onInitSuccess() {
                // 初始化成功回调
                //SDK初始化成功
                Logger2.log(false, "MintegralImp", "SDKInitStatus:onInitSuccess");
            }
        });
    }

    private void initSdk(Context context, String appId, String appKey) {
        setupMBridgeSdk(
                context,
                appId,
                appKey
        );
    }

    @Override
    public void loadInterstitial(String adNetworkZoneId) {
        super.loadInterstitial(adNetworkZoneId);
        // Each call, after the parent's load step, registers a fresh interstitial handler under
        // this zone id; the rewarded and banner loads below do the same with their own handler
        // types.
        putAdTypeHandler(adNetworkZoneId, new MintegralInterstitialAdapter());
    }

    @Override
    public void loadRewardedVideo(String adNetworkZoneId) {
        super.loadRewardedVideo(adNetworkZoneId);
        putAdTypeHandler(adNetworkZoneId, new MintegralRewardedVideoAdapter());
    }

    @Override
    public void loadStandardBanner(String adNetworkZoneId) {
        super.loadStandardBanner(adNetworkZoneId);
        putAdTypeHandler(adNetworkZoneId, new MintegralBannerAdapter());
    }

}
