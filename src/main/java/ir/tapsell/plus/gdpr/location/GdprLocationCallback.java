package ir.tapsell.plus.gdpr.location;

import android.app.Activity;

import ir.tapsell.plus.gdpr.model.GdprLocation;

/**
 * Receives the result of GdprLocationChecker.checkLocation, including UNKNOWN_LOCATION when the
 * request fails.
 */
public interface GdprLocationCallback {

    /**
     * called when inside/outside eu is known. otherwise the GdprLocation is GdprLocation.UNKNOWN_LOCATION
     *
     * @param activity activity
     * @param gdprLocation  gdpr location
     */
    void onLocationResult(Activity activity, GdprLocation gdprLocation);
}
