/*
 * A waterfall as read from the server. Neither field has a setter, so either one may be null when
 * a response lacks it.
 */
package ir.tapsell.plus.model;

import java.util.List;

/**
 * The server's waterfall for a zone: its zones in the order to try them, and the request id the
 * trackers are sent under.
 */
public class WaterfallModel {
    private String requestId;
    /**
     * The zones in the order they are tried; each one names a network and that network's own zone
     * id.
     */
    private List<ZoneModel> waterfall;

    public String getRequestId() {
        return requestId;
    }

    public List<ZoneModel> getWaterfall() {
        return waterfall;
    }
}
