package ir.tapsell.plus.adNetworks.admob;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * Stand-in for a part of the AdMob adapter (not in the first commit, and nothing here creates it):
 * the request step that the task runner f_2 (case 1) hands on. It keeps the request it is given.
 */
public class c_2 {

    public GeneralAdRequestParams request;

    public static void g(c_2 adapter, GeneralAdRequestParams params) {
        adapter.request = params;
    }
}
