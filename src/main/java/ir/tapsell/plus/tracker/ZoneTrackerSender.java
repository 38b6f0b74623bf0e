/*
 * Reports a waterfall's trackers as request events when the request finishes.
 */
package ir.tapsell.plus.tracker;

import ir.tapsell.plus.model.WaterfallReportModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.network.ApiClient;

import java.util.LinkedHashMap;

/**
 * Sends a waterfall's trackers when its request ends.
 */
public class ZoneTrackerSender {
    public void sendTrackers(String requestId, LinkedHashMap<String, ZoneModelTracker> trackers) {
        // A null map means no report is made. The LinkedHashMap keeps the trackers in insertion
        // order.
        if (trackers != null) {
            ApiClient.sendRequestEvents(requestId, new WaterfallReportModel(trackers));
        }
    }
}
