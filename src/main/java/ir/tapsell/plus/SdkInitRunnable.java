/*
 * A Runnable that captures an adapter, a context and Mintegral's app id and key so that the
 * initialization can run later. Action 1 calls the adapter's static init.
 */
package ir.tapsell.plus;

import android.content.Context;

import ir.tapsell.plus.mintegral.MintegralAdapter;

/**
 * Initializes an ad network's SDK, posted to the main thread. Action 1 is Mintegral.
 */
public final class SdkInitRunnable implements Runnable {
    private final MintegralAdapter adapter;
    private final Context context;
    private final String appId;
    private final String appKey;
    private final int action;

    public SdkInitRunnable(MintegralAdapter adapter, Context context, String appId, String appKey, int action) {
        this.adapter = adapter;
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.action = action;
    }

    @Override
    public void run() {
        // Any other action makes run a no-op.
        if (action == 1) {
            MintegralAdapter.runInitSdk(adapter, context, appId, appKey);
        }
    }
}
