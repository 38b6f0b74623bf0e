package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeVideoAd;
import com.mbridge.msdk.out.RewardInfo;

/** Stand-in for the Mintegral SDK (ad service, not served here): an interstitial video: shown, played to
 * the end, closed. */
public class MBInterstitialVideoHandler extends MBridgeVideoAd {
    private InterstitialVideoListener listener;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onLoadSuccess(ids);
        listener.onVideoLoadSuccess(ids);
    }

    @Override
    protected void onLoadFailed(String message) {
        listener.onVideoLoadFail(ids, message);
    }

    @Override
    protected void onShown() {
        // Show, completion and close fire at once here; the real SDK waits for playback and the
        // user's close.
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo(true));
    }

    @Override
    protected void onShowFailed(String message) {
        listener.onShowFail(ids, message);
    }
}
