package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK (ad service, not served here): a banner's load listener. */
public interface BannerAdListener {
    void onLoadFailed(MBridgeIds ids, String message);

    void onLoadSuccessed(MBridgeIds ids);
}
