/*
 * Null-safe reads and writes over a WaterfallSession, built on SessionGuard's null check. Each
 * getter falls back when the session or its waterfall is missing: null for the waterfall, its zone
 * list and its request id, and UNKNOWN for the state. State writes on a null session are ignored.
 * findZone scans the zone list for a matching id and logs the network name of the zone it returns.
 */
package ir.tapsell.plus.waterfall;

import ir.tapsell.plus.Logger2;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModel;

import java.util.List;

class WaterfallAccessor extends SessionGuard{
    /**
     * Gives null when the session itself is null, so each caller needs only one null check, on the
     * waterfall.
     */
    private WaterfallModel getWaterfall(WaterfallSession waterfallSession) {
        if (hasSession(waterfallSession)) {
            return waterfallSession.getWaterfall();
        } else {
            return null;
        }
    }

    public List<ZoneModel> getZones(WaterfallSession waterfallSession) {
        WaterfallModel waterfall = getWaterfall(waterfallSession);
        if (waterfall != null) {
            return waterfall.getWaterfall();
        } else {
            return null;
        }
    }

    /**
     * Scans the zones in list order and returns the first one whose id equals zoneId. Returns null
     * when there is no session, no zone list or no match.
     */
    public ZoneModel findZone(WaterfallSession waterfallSession, String zoneId) {
        List<ZoneModel> zones = getZones(waterfallSession);
        if (zones != null) {
            for (ZoneModel zone : zones) {
                if (zone.getZoneId().equals(zoneId)) {
                    Logger2.log(false, "AdNetwork is ", zone.getName().name());
                    return zone;
                }
            }
        }
        return null;
    }

    public String getRequestId(WaterfallSession waterfallSession) {
        WaterfallModel waterfall = getWaterfall(waterfallSession);
        if (waterfall != null) {
            return waterfall.getRequestId();
        } else {
            return null;
        }
    }

    /**
     * A missing session reports UNKNOWN rather than null, so callers can switch on the result
     * without a null check.
     */
    public RequestStateEnum getState(WaterfallSession waterfallSession) {
        if (hasSession(waterfallSession)) {
            return waterfallSession.getState();
        } else {
            return RequestStateEnum.UNKNOWN;
        }
    }

    public void setState(WaterfallSession waterfallSession, RequestStateEnum requestState) {
        if (hasSession(waterfallSession)) {
            waterfallSession.setState(requestState);
        }
    }
}
