/*
 * Runs a Mintegral rewarded video and turns its SDK callbacks into the base handler's events.
 * onRequest requires a unitId in the extra params and posts the load. loadRewardedVideo then
 * builds an MBRewardVideoHandler, attaches a listener and starts loading. The listener reports
 * load results, show failure, opening, an optional reward and closing, each tagged with the
 * request's zone id. onShow posts playback only when a handler exists and reports ready.
 */
package ir.tapsell.plus.mintegral;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.MainThreadPoster;
import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.adnetwork.AdNetworkEvent;
import ir.tapsell.plus.adnetwork.AdNetworkRequestCallback;
import ir.tapsell.plus.adnetwork.AdNetworkResponse;
import ir.tapsell.plus.adnetwork.base.fullscreen.BaseFullscreenAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import androidx.constraintlayout.motion.widget.PairedTask;

public class MintegralRewardedVideoAdapter extends BaseFullscreenAdapter {

    /**
     * Null until the first load; each later load replaces it together with its listener.
     */
    MBRewardVideoHandler rewardedHandler;

    // Entry points used by the posted runnables and the listener callbacks.
    public static void notifyShowFailed(MintegralRewardedVideoAdapter adapter, AdNetworkError2 error) {
        adapter.onAdShowFailed(error);
    }

    public static void runPlayAd(MintegralRewardedVideoAdapter adapter) {
        adapter.playAd();
    }

    public static void runLoad(MintegralRewardedVideoAdapter adapter, GeneralAdRequestParams requestParams) {
        adapter.beginLoad(requestParams);
    }

    public static void notifyLoadFailed(MintegralRewardedVideoAdapter adapter, AdNetworkError2 error) {
        adapter.onAdLoadFailed(error);
    }

    public static void notifyRewardCompleted(MintegralRewardedVideoAdapter adapter, AdNetworkEvent event) {
        adapter.onRewarded(event);
    }

    public static void notifyAdShown(MintegralRewardedVideoAdapter adapter, AdNetworkEvent event) {
        adapter.onAdOpened(event);
    }

    public static void notifyLoadSuccess(MintegralRewardedVideoAdapter adapter, AdNetworkResponse response) {
        adapter.onAdLoaded(response);
    }

    public static void notifyAdClosed(MintegralRewardedVideoAdapter adapter, AdNetworkEvent event) {
        adapter.onAdClosed(event);
    }

    private void beginLoad(GeneralAdRequestParams requestParams) {
        loadRewardedVideo(requestParams);
    }

    @Override
    public void onRequest(GeneralAdRequestParams requestParams, AdNetworkRequestCallback adNetworkRequestCallback) {
        super.onRequest(requestParams, adNetworkRequestCallback);
        Logger2.log(false, "MintegralRewardedVideo", "requestRewardedVideoAd() Called.");

        // Both the extra-params map and its unitId entry must be non-null. If either is missing,
        // the load fails immediately with a zone-tagged error and nothing is posted.
        if (requestParams.getExtraParams() != null
                && requestParams.getExtraParams().get("unitId") != null) {
            // The load is handed to MainThreadPoster as a task carrying this adapter and the
            // params, so onRequest returns before the SDK handler is built.
            MainThreadPoster.post(new PairedTask(10, this, requestParams));
        } else {
            Logger2.logError("MintegralRewardedVideo", "onRequestFailed: couldn't find unit id.");
            onAdLoadFailed(new AdNetworkError2(requestParams.getAdNetworkZoneId(),
                    AdNetworkEnum.MINTEGRAL, "onRequestFailed: couldn't find unit id."));
        }
    }

    private void loadRewardedVideo(GeneralAdRequestParams requestParams) {
        // The unitId cast assumes a String value. The activity and zone id come from the same
        // request, and each call discards the previous handler and listener.
        rewardedHandler = new MBRewardVideoHandler(requestParams.getActivity(),
                requestParams.getAdNetworkZoneId(),
                (String) requestParams.getExtraParams().get("unitId"));
        rewardedHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                Logger2.log(false, "MintegralRewardedVideo", "onVideoLoadSuccess");
                // Load success is reported here, as a zone-only MintegralLoadedEvent;
                // onLoadSuccess below only logs.
                notifyLoadSuccess(MintegralRewardedVideoAdapter.this,
                        new MintegralLoadedEvent(requestParams.getAdNetworkZoneId()));
            }

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                Logger2.log(false, "MintegralRewardedVideo", "onLoadSuccess");
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String message) {
                Logger2.logError("MintegralRewardedVideo", "onVideoLoadFail " + message);
                // The "onVideoLoadFail: " prefix separates SDK load failures from the
                // missing-unitId failure raised in onRequest.
                notifyLoadFailed(MintegralRewardedVideoAdapter.this,
                        new AdNetworkError2(requestParams.getAdNetworkZoneId(),
                                AdNetworkEnum.MINTEGRAL, "onVideoLoadFail: " + message));
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String message) {
                Logger2.logError("MintegralRewardedVideo", "onShowFail " + message);
                // The SDK message goes through unprefixed.
                notifyShowFailed(MintegralRewardedVideoAdapter.this,
                        new AdNetworkError2(requestParams.getAdNetworkZoneId(),
                                AdNetworkEnum.MINTEGRAL, message));
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                notifyAdShown(MintegralRewardedVideoAdapter.this,
                        new AdNetworkEvent(requestParams.getAdNetworkZoneId()));
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                // Order matters. A completed view fires onRewarded before onAdClosed, so listeners
                // see the reward first; a view that was not complete gets only the close. For
                // example, a video watched to the end produces a reward then a close, while a
                // skipped one produces a close alone.
                if (rewardInfo.isCompleteView()) {
                    Logger2.log(false, "MintegralRewardedVideo", "rewardedVideoCompletedView.");
                    notifyRewardCompleted(MintegralRewardedVideoAdapter.this,
                            new AdNetworkEvent(requestParams.getAdNetworkZoneId()));
                }
                Logger2.log(false, "MintegralRewardedVideo", "onAdClose");
                notifyAdClosed(MintegralRewardedVideoAdapter.this,
                        new AdNetworkEvent(requestParams.getAdNetworkZoneId()));
            }

            // The video-complete and end card callbacks stay empty; the reward decision comes only
            // from rewardInfo at close.
            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                // Clicks are only logged.
                Logger2.log(false, "MintegralRewardedVideo", "onVideoAdClicked");
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }
        });
        // The listener is set before load so the load results reach it.
        rewardedHandler.load();
    }

    @Override
    public void onShow(AdNetworkShowParams showParams) {
        super.onShow(showParams);
        Logger2.log(false, "MintegralRewardedVideo", "showRewardedVideoAd() called.");
        // The same three-way check as the interstitial: no handler, a handler not ready, or a
        // ready handler, which posts a PlayAdRunnable. The two failures call onAdShowFailed with
        // the show's zone id.
        if (rewardedHandler == null) {
            Logger2.logError("MintegralRewardedVideo", "Trying to show ad before requesting.");
            onAdShowFailed(new AdNetworkError2(showParams.getAdNetworkZoneId(),
                    AdNetworkEnum.MINTEGRAL, "Trying to show ad before requesting it."));
        } else if (!rewardedHandler.isReady()) {
            Logger2.logError("MintegralRewardedVideo", "Ad is not ready.");
            onAdShowFailed(new AdNetworkError2(showParams.getAdNetworkZoneId(),
                    AdNetworkEnum.MINTEGRAL, "Ad is not ready"));
        } else {
            MainThreadPoster.post(new PlayAdRunnable(this, 2));
        }
    }

    /**
     * Relies on onShow having already checked that rewardedHandler is set and ready.
     */
    private void playAd() {
        rewardedHandler.show();
    }

}
