/*
 * Keeps one waterfall session per placement zone id and sends every query and state change for
 * that zone to two shared helpers. The tracker store records each network's request, fill, show,
 * win and error progress. The accessor reads the request state, the request id and the zone list
 * from the session. addZone must run first for a zone id; until then the getters return null or
 * RequestStateEnum.UNKNOWN and the mark calls do nothing. Trackers are keyed by the network-side
 * zone id taken from each ZoneModel.
 */
package ir.tapsell.plus.waterfall;

import androidx.annotation.Nullable;

import ir.tapsell.plus.adnetwork.AdNetworkError2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

class ZoneManager {

    /**
     * Created on the first getInstance call. The helpers below are static too, so every
     * ZoneManager shares them.
     */
    private static ZoneManager instance;
    private static ZoneTrackerStore trackerManager;
    private static WaterfallAccessor stateManager;
    /**
     * Maps each placement zone id to its current session, with one entry per zone id that addZone
     * replaces each time.
     */
    private final HashMap<String, WaterfallSession> zones = new HashMap<>();

    public ZoneManager() {
    }

    public static ZoneManager getInstance() {
        if (instance == null) {
            instance = new ZoneManager();
        }
        return instance;
    }

    public static ZoneTrackerStore getTrackerManager() {
        if (trackerManager == null) {
            trackerManager = new ZoneTrackerStore();
        }
        return trackerManager;
    }

    private static WaterfallAccessor getStateManager() {
        if (stateManager == null) {
            stateManager = new WaterfallAccessor();
        }
        return stateManager;
    }

    private WaterfallSession getZoneHolder(String zoneId) {
        return zones.get(zoneId);
    }

    private boolean hasZone(String zoneId) {
        return zones.containsKey(zoneId);
    }

    public String getWaterfallId(String zoneId) {
        if (hasZone(zoneId)) {
            return getZoneHolder(zoneId).getWaterfallId();
        }
        return null;
    }

    /**
     * The session is put in the map before loadZones runs, because loadZones looks it up by
     * zoneId. This puts the trackers on the new session and drops the old session along with its
     * tracker history.
     */
    public void addZone(String waterfallId, String zoneId, WaterfallModel waterfall) {
        WaterfallSession waterfallSession = new WaterfallSession(waterfallId, waterfall);
        zones.put(zoneId, waterfallSession);
        loadZones(zoneId);
    }

    /**
     * Registers one tracker for each ZoneModel the accessor returns, keyed by that model's own
     * zone id and tagged with its name as the ad network. A null list leaves the session with no
     * trackers.
     */
    private void loadZones(String zoneId) {
        List<ZoneModel> zonesFromServer = getStateManager().getZones(getZoneHolder(zoneId));
        if (zonesFromServer != null) {
            for (ZoneModel zone : zonesFromServer) {
                addTracker(zoneId, zone.getZoneId(), zone.getName());
            }
        }
    }

    private void addTracker(String zoneId, String trackerId, AdNetworkEnum adNetwork) {
        if (hasZone(zoneId)) {
            getTrackerManager().addTracker(getZoneHolder(zoneId), trackerId, adNetwork);
        }
    }

    public RequestStateEnum getRequestState(String zoneId) {
        if (hasZone(zoneId)) {
            return getStateManager().getState(getZoneHolder(zoneId));
        }
        return RequestStateEnum.UNKNOWN;
    }

    public void setRequestState(String zoneId, RequestStateEnum requestStateEnum) {
        if (hasZone(zoneId)) {
            getStateManager().setState(getZoneHolder(zoneId), requestStateEnum);
        }
    }

    public String getRequestId(String zoneId) {
        if (hasZone(zoneId)) {
            return getStateManager().getRequestId(getZoneHolder(zoneId));
        }
        return null;
    }

    /**
     * Returns the first tracker that filled and whose show was already attempted, or null: the
     * zone whose ad is on screen.
     */
    public ZoneModel getCurrentZone(String zoneId) {
        if (hasZone(zoneId)) {
            return findZone(zoneId, getTrackerManager().getFilledShownKey(getZoneHolder(zoneId)));
        }
        return null;
    }

    /**
     * Picks the earliest-added tracker that has not been requested yet, whatever its fill or error
     * state, and maps its key back to a ZoneModel.
     */
    public ZoneModel getRequestableZone(String zoneId) {
        if (hasZone(zoneId)) {
            return findZone(zoneId, getTrackerManager().getUnrequestedKey(getZoneHolder(zoneId)));
        }
        return null;
    }

    /**
     * Returns the earliest-added tracker that has filled but has had no show attempt, so markShown
     * is what moves a filled ad from this query to getCurrentZone.
     */
    public ZoneModel getFilledZone(String zoneId) {
        if (hasZone(zoneId)) {
            return findZone(zoneId, getTrackerManager().getFilledUnshownKey(getZoneHolder(zoneId)));
        }
        return null;
    }

    /**
     * Turns a tracker key from the store into the session's ZoneModel. The key is null when no
     * tracker matched.
     */
    @Nullable
    private ZoneModel findZone(String zoneId, String trackerKey) {
        if (hasZone(zoneId)) {
            return getStateManager().findZone(getZoneHolder(zoneId), trackerKey);
        }
        return null;
    }

    public void markShown(String zoneId, String trackerId) {
        if (hasZone(zoneId)) {
            getTrackerManager().markShown(getZoneHolder(zoneId), trackerId);
        }
    }

    public void markWon(String zoneId, String trackerId) {
        if (hasZone(zoneId)) {
            getTrackerManager().markWon(getZoneHolder(zoneId), trackerId);
        }
    }

    public void markFilled(String zoneId, String trackerId) {
        if (hasZone(zoneId)) {
            getTrackerManager().markFilled(getZoneHolder(zoneId), trackerId);
        }
    }

    /**
     * Marks the tracker as requested so that it is no longer returned by getRequestableZone.
     */
    public void markRequested(String zoneId, String trackerId) {
        if (hasZone(zoneId)) {
            getTrackerManager().markRequested(getZoneHolder(zoneId), trackerId);
        }
    }

    public LinkedHashMap<String, ZoneModelTracker> getTrackers(String zoneId) {
        if (hasZone(zoneId)) {
            return getTrackerManager().getTrackers(getZoneHolder(zoneId));
        }
        return null;
    }

    /**
     * The tracker to flag comes from the error's own zone id, not from a separate tracker id
     * argument.
     */
    public void markShowError(String zoneId, AdNetworkError2 adNetworkError2) {
        if (hasZone(zoneId)) {
            getTrackerManager().markShowError(getZoneHolder(zoneId), adNetworkError2);
        }
    }

    public void markRequestError(String zoneId, AdNetworkError2 adNetworkError2) {
        if (hasZone(zoneId)) {
            getTrackerManager().markRequestError(getZoneHolder(zoneId), adNetworkError2);
        }
    }
}
