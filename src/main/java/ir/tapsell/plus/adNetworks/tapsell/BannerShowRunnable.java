/*
 * Runnable that attaches a loaded AdColony banner to the container in the show parameters. Every
 * value it needs is captured at construction, so it can run later on any thread it is posted to.
 */
package ir.tapsell.plus.adNetworks.tapsell;

import ir.tapsell.plus.adcolony.AdColonyAdResponse;
import ir.tapsell.plus.adcolony.AdColonyStandardBannerLoader;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

/**
 * Puts a loaded banner in the app's container, posted to the main thread. Action 1 is AdColony.
 */
public final class BannerShowRunnable implements Runnable {
    private final AdColonyStandardBannerLoader adapter;
    private final AdNetworkStandardShowParams showParams;
    private final AdColonyAdResponse response;
    private final int action;

    public BannerShowRunnable(AdColonyStandardBannerLoader adapter, AdNetworkStandardShowParams showParams,
                              AdColonyAdResponse response, int action) {
        this.adapter = adapter;
        this.showParams = showParams;
        this.response = response;
        this.action = action;
    }

    @Override
    public void run() {
        // Only action 1 does anything; any other value leaves run with no effect.
        if (action == 1) {
            AdColonyStandardBannerLoader.attachLoadedBanner(adapter, showParams, response);
        }
    }
}
