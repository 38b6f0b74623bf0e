package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeVideoAd;

/** Stand-in for the Mintegral SDK (ad service, not served here): a rewarded video: shown, played to the
 * end, closed with the view complete. */
public class MBRewardVideoHandler extends MBridgeVideoAd {
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo(true));
    }

    @Override
    protected void onShowFailed(String message) {
        listener.onShowFail(ids, message);
    }
}
