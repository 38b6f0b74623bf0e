/*
 * Decides whether an activity can no longer be used.
 */
package ir.tapsell.plus.utils;

import android.app.Activity;

public class ActivityUtils {
    /**
     * True when there is no activity, or it is finishing or destroyed.
     */
    public static boolean isActivityDead(Activity activity) {
        // Null is tested first, so the activity's methods are never called on null.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
