/*
 * Reads and updates the per-network trackers held in a waterfall session. Every method first
 * passes the session through hasSession from SessionGuard and does nothing, or returns null, when
 * that check fails. The three key queries walk the session's LinkedHashMap in insertion order and
 * return the first key that matches, so the order in which trackers were added is the waterfall's
 * priority order. Each mark method sets one flag on the tracker with that id and stamps the
 * current time in milliseconds. An unknown id is ignored.
 */
package ir.tapsell.plus.waterfall;

import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.LinkedHashMap;
import java.util.Map;

class ZoneTrackerStore extends SessionGuard {

    public ZoneTrackerStore() {
    }

    /**
     * Example: trackers added as A (filled, shown), B (filled, not shown) and C (not requested)
     * give B here, A from getFilledShownKey and C from getUnrequestedKey.
     */
    public String getFilledUnshownKey(WaterfallSession zoneHolder) {
        if (hasSession(zoneHolder)) {
            LinkedHashMap<String, ZoneModelTracker> trackerHashMap = getTrackerMap(zoneHolder);
            if (trackerHashMap != null) {
                for (Map.Entry<String, ZoneModelTracker> entry : trackerHashMap.entrySet()) {
                    if (entry.getValue().hasFilled() && !entry.getValue().hasTriedToShow()) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    public String getFilledShownKey(WaterfallSession zoneHolder) {
        if (hasSession(zoneHolder)) {
            LinkedHashMap<String, ZoneModelTracker> trackerHashMap = getTrackerMap(zoneHolder);
            if (trackerHashMap != null) {
                for (Map.Entry<String, ZoneModelTracker> entry : trackerHashMap.entrySet()) {
                    if (entry.getValue().hasFilled() && entry.getValue().hasTriedToShow()) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks only at the request flag, so a tracker whose request failed is skipped just like one
     * that filled.
     */
    public String getUnrequestedKey(WaterfallSession zoneHolder) {
        if (hasSession(zoneHolder)) {
            LinkedHashMap<String, ZoneModelTracker> trackerHashMap = getTrackerMap(zoneHolder);
            if (trackerHashMap != null) {
                for (Map.Entry<String, ZoneModelTracker> entry : trackerHashMap.entrySet()) {
                    if (!entry.getValue().hasTriedToRequest()) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns whatever the session's getTrackers gives, or null when the session check fails, and
     * ZoneManager passes that result straight through.
     */
    public LinkedHashMap<String, ZoneModelTracker> getTrackers(WaterfallSession zoneHolder) {
        if (hasSession(zoneHolder)) {
            return getTrackerMap(zoneHolder);
        }
        return null;
    }

    private LinkedHashMap<String, ZoneModelTracker> getTrackerMap(WaterfallSession zoneHolder) {
        if (hasSession(zoneHolder)) {
            return zoneHolder.getTrackers();
        }
        return null;
    }

    /**
     * Null either when the session has no tracker map or when no tracker has this id. Every mark
     * method treats both cases as nothing to update.
     */
    private ZoneModelTracker findTracker(WaterfallSession zoneHolder, String trackerId) {
        LinkedHashMap<String, ZoneModelTracker> trackerMap = getTrackerMap(zoneHolder);
        if (trackerMap != null) {
            return trackerMap.get(trackerId);
        }
        return null;
    }

    /**
     * Calling this again overwrites the earlier fill time, and the flag stays true.
     */
    public void markFilled(WaterfallSession zoneHolder, String trackerId) {
        if (hasSession(zoneHolder)) {
            ZoneModelTracker zoneModelTracker = findTracker(zoneHolder, trackerId);
            if (zoneModelTracker != null) {
                zoneModelTracker.setHasFilled(true);
                zoneModelTracker.setFillTimestamp(System.currentTimeMillis());
            }
        }
    }

    public void markRequested(WaterfallSession zoneHolder, String trackerId) {
        if (hasSession(zoneHolder)) {
            ZoneModelTracker zoneModelTracker = findTracker(zoneHolder, trackerId);
            if (zoneModelTracker != null) {
                zoneModelTracker.setHasTriedToRequest(true);
                zoneModelTracker.setRequestTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Once this is set, the tracker moves from getFilledUnshownKey to getFilledShownKey.
     */
    public void markShown(WaterfallSession zoneHolder, String trackerId) {
        if (hasSession(zoneHolder)) {
            ZoneModelTracker zoneModelTracker = findTracker(zoneHolder, trackerId);
            if (zoneModelTracker != null) {
                zoneModelTracker.setHasTriedToShow(true);
                zoneModelTracker.setShowTimestamp(System.currentTimeMillis());
            }
        }
    }

    public void markWon(WaterfallSession zoneHolder, String trackerId) {
        if (hasSession(zoneHolder)) {
            ZoneModelTracker zoneModelTracker = findTracker(zoneHolder, trackerId);
            if (zoneModelTracker != null) {
                zoneModelTracker.setHasWin(true);
                zoneModelTracker.setWinTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * The tracker starts with only its ad network set, and the session's putTracker decides what
     * happens to an id that is already present.
     */
    public void addTracker(WaterfallSession zoneHolder, String trackerId, AdNetworkEnum adNetwork) {
        if (hasSession(zoneHolder)) {
            zoneHolder.putTracker(trackerId, new ZoneModelTracker(adNetwork));
        }
    }

    /**
     * The error must not be null, since its zone id is read to find the tracker. The message, code
     * and time are stored beside the flag.
     */
    public void markShowError(WaterfallSession zoneHolder, AdNetworkError2 adNetworkError2) {
        if (hasSession(zoneHolder)) {
            ZoneModelTracker zoneModelTracker = findTracker(zoneHolder, adNetworkError2.getZoneId());
            if (zoneModelTracker != null) {
                zoneModelTracker.setHasErrorInShow(true);
                zoneModelTracker.setShowErrorMessage(adNetworkError2.getErrorMessage());
                zoneModelTracker.setShowErrorCode(adNetworkError2.getErrorCode());
                zoneModelTracker.setShowErrorTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Works like markShowError but fills the request-side error fields.
     */
    public void markRequestError(WaterfallSession zoneHolder, AdNetworkError2 adNetworkError2) {
        if (hasSession(zoneHolder)) {
            ZoneModelTracker zoneModelTracker = findTracker(zoneHolder, adNetworkError2.getZoneId());
            if (zoneModelTracker != null) {
                zoneModelTracker.setHasErrorInRequest(true);
                zoneModelTracker.setRequestErrorMessage(adNetworkError2.getErrorMessage());
                zoneModelTracker.setRequestErrorCode(adNetworkError2.getErrorCode());
                zoneModelTracker.setRequestErrorTimestamp(System.currentTimeMillis());
            }
        }
    }

}
