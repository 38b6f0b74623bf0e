/*
 * request stores the given parameters in the holder's public field and sends nothing.
 */
package ir.tapsell.plus.adNetworks.admob;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * Stand-in for a part of the AdMob adapter (not among this project's sources, and nothing here creates it):
 * the request step that the task runner DeferredTask (case 1) hands on. It keeps the request it is given.
 */
public class AdMobRequester {

    public GeneralAdRequestParams request;

    public static void request(AdMobRequester adapter, GeneralAdRequestParams params) {
        adapter.request = params;
    }
}
