/*
 * Holds one waterfall run: the waterfall model, its id, a request state and the trackers keyed by
 * zone id. The state starts at SEND_REQUEST. The trackers keep insertion order, and putting the
 * same zone id again replaces its tracker in place.
 */
package ir.tapsell.plus.waterfall;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.LinkedHashMap;

class WaterfallSession {
    private WaterfallModel waterfall;
    private String waterfallId;
    private RequestStateEnum state;
    private final LinkedHashMap<String, ZoneModelTracker> trackers;

    public RequestStateEnum getState() {
        return state;
    }

    public void setState(RequestStateEnum state) {
        this.state = state;
    }

    public void putTracker(String zoneId, ZoneModelTracker tracker) {
        trackers.put(zoneId, tracker);
    }

    public WaterfallSession(String waterfallId, WaterfallModel waterfall) {
        this.waterfallId = waterfallId;
        this.waterfall = waterfall;
        this.state = RequestStateEnum.SEND_REQUEST;
        trackers = new LinkedHashMap<>();
    }

    public WaterfallModel getWaterfall() {
        return waterfall;
    }

    public String getWaterfallId() {
        return waterfallId;
    }

    /**
     * Returns the live map, so callers see later putTracker calls.
     */
    public LinkedHashMap<String, ZoneModelTracker> getTrackers() {
        return trackers;
    }
}
