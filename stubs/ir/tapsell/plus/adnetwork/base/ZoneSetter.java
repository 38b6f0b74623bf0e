/*
 * setZone writes the given zone into the holder's field, and the class cannot be instantiated.
 */
package ir.tapsell.plus.adnetwork.base;

import ir.tapsell.plus.model.ZoneModel;

/** Stand-in for the AdMob adapter's step that the task runner DeferredTask (case 3) runs (see ZoneHolder). */
public final class ZoneSetter {

    private ZoneSetter() {
    }

    public static void setZone(ZoneHolder adapter, ZoneModel zone) {
        adapter.zone = zone;
    }
}
