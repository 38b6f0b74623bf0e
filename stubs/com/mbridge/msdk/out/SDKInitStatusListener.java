package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK (ad service, not served here): how initialization ends. */
public interface SDKInitStatusListener {
    void onInitFail(String errorMsg);

    void onInitSuccess();
}
