/*
 * Runs a Mintegral interstitial video and turns its SDK callbacks into the base handler's events.
 * onRequest requires a unitId in the extra params and posts the load instead of running it inline.
 * loadInterstitial then builds an MBInterstitialVideoHandler, attaches a listener and starts
 * loading. The listener reports load success or failure, show failure, opening and closing, each
 * tagged with the request's zone id. onShow posts playback only when a handler exists and reports
 * ready.
 */
package ir.tapsell.plus.mintegral;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import ir.tapsell.plus.AdLoadCallback;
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

public class MintegralInterstitialAdapter extends BaseFullscreenAdapter {

    /**
     * Null until the first load runs; onShow treats null as a show attempted before any request.
     */
    MBInterstitialVideoHandler interstitialHandler;

    // Entry points used by the posted runnables and the listener callbacks.
    public static void notifyShowFailed(MintegralInterstitialAdapter adapter, AdNetworkError2 error) {
        adapter.onAdShowFailed(error);
    }

    public static void runPlayAd(MintegralInterstitialAdapter adapter) {
        adapter.playAd();
    }

    public static void runLoad(MintegralInterstitialAdapter adapter, GeneralAdRequestParams requestParams) {
        adapter.beginLoad(requestParams);
    }

    public static void notifyLoadFailed(MintegralInterstitialAdapter adapter, AdNetworkError2 error) {
        adapter.onAdLoadFailed(error);
    }

    public static void notifyAdClosed(MintegralInterstitialAdapter adapter, AdNetworkEvent event) {
        adapter.onAdClosed(event);
    }

    public static void notifyAdShown(MintegralInterstitialAdapter adapter, AdNetworkEvent event) {
        adapter.onAdOpened(event);
    }

    public static void notifyLoadSuccess(MintegralInterstitialAdapter adapter, AdNetworkResponse response) {
        adapter.onAdLoaded(response);
    }

    private void beginLoad(GeneralAdRequestParams requestParams) {
        loadInterstitial(requestParams);
    }

    @Override
    public void onRequest(GeneralAdRequestParams requestParams, AdNetworkRequestCallback adNetworkRequestCallback) {
        super.onRequest(requestParams, adNetworkRequestCallback);
        Logger2.log(false, "MintegralInterstitial", "requestInterstitialAd() Called.");

        // Both the extra-params map and its unitId entry must be non-null. If either is missing,
        // the load fails at once with a zone-tagged error and nothing is posted.
        if (requestParams.getExtraParams() != null
                && requestParams.getExtraParams().get("unitId") != null) {
            // The load is handed to MainThreadPoster as an AdLoadCallback carrying this adapter
            // and the params, so onRequest returns before the SDK handler is built.
            MainThreadPoster.post(new AdLoadCallback(4, this, requestParams));
        } else {
            Logger2.logError("MintegralInterstitial", "onRequestFailed: couldn't find unit id.");
            onAdLoadFailed(new AdNetworkError2(requestParams.getAdNetworkZoneId(),
                    AdNetworkEnum.MINTEGRAL, "onRequestFailed: couldn't find unit id."));
        }
    }

    /**
     * Runs only after onRequest has seen a non-null unitId. A later request replaces
     * interstitialHandler and its listener.
     */
    private void loadInterstitial(GeneralAdRequestParams requestParams) {
        interstitialHandler = new MBInterstitialVideoHandler(requestParams.getActivity(),
                requestParams.getAdNetworkZoneId(),
                (String) requestParams.getExtraParams().get("unitId"));
        interstitialHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            // Ignored; load success is reported only from onVideoLoadSuccess.
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String message) {
                // The "onVideoLoadFail: " prefix separates SDK load failures from the
                // missing-unitId failure raised in onRequest.
                notifyLoadFailed(MintegralInterstitialAdapter.this,
                        new AdNetworkError2(requestParams.getAdNetworkZoneId(),
                                AdNetworkEnum.MINTEGRAL, "onVideoLoadFail: " + message));
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                Logger2.log(false, "MintegralInterstitial", "onVideoLoadSuccess");
                // The response is a zone-only MintegralLoadedEvent, so it carries no banner view.
                notifyLoadSuccess(MintegralInterstitialAdapter.this,
                        new MintegralLoadedEvent(requestParams.getAdNetworkZoneId()));
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String message) {
                Logger2.logError("MintegralInterstitial", "onShowFail " + message);
                // Unlike load failures, the SDK message is passed through here without a prefix.
                notifyShowFailed(MintegralInterstitialAdapter.this,
                        new AdNetworkError2(requestParams.getAdNetworkZoneId(),
                                AdNetworkEnum.MINTEGRAL, message));
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                notifyAdShown(MintegralInterstitialAdapter.this,
                        new AdNetworkEvent(requestParams.getAdNetworkZoneId()));
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Logger2.log(false, "MintegralInterstitial", "onAdClose");
                // Closing is reported whatever rewardInfo holds; an interstitial close never
                // produces a reward event.
                notifyAdClosed(MintegralInterstitialAdapter.this,
                        new AdNetworkEvent(requestParams.getAdNetworkZoneId()));
            }

            // The reward-flavoured close, end card and video-complete callbacks are left empty, so
            // none of them reaches the base handler.
            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                // Clicks are only logged; no click event is passed to the base handler.
                Logger2.log(false, "MintegralInterstitial", "onVideoAdClicked");
            }
        });
        // The listener is attached before load so the load results reach it.
        interstitialHandler.load();
    }

    @Override
    public void onShow(AdNetworkShowParams showParams) {
        super.onShow(showParams);
        Logger2.log(false, "MintegralInterstitial", "showInterstitialAd() called.");
        // Checked in order: no handler means a show before any request, and a handler that is not
        // ready also fails. Only a ready handler gets playback posted as a PlayAdRunnable. Both
        // failures go to onAdShowFailed with the show's zone id.
        if (interstitialHandler == null) {
            Logger2.logError("MintegralInterstitial", "Trying to show ad before requesting.");
            onAdShowFailed(new AdNetworkError2(showParams.getAdNetworkZoneId(),
                    AdNetworkEnum.MINTEGRAL, "Trying to show ad before requesting it."));
        } else if (!interstitialHandler.isReady()) {
            Logger2.logError("MintegralInterstitial", "Ad is not ready.");
            onAdShowFailed(new AdNetworkError2(showParams.getAdNetworkZoneId(),
                    AdNetworkEnum.MINTEGRAL, "Ad is not ready"));
        } else {
            MainThreadPoster.post(new PlayAdRunnable(this, 1));
        }
    }

    /**
     * Relies on onShow having already checked that interstitialHandler is set and ready.
     */
    private void playAd() {
        interstitialHandler.show();
    }
}
