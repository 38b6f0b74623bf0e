/*
 * Reports a waterfall's trackers as an impression when its show completes.
 */
package ir.tapsell.plus.tracker;

import ir.tapsell.plus.model.WaterfallReportModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.network.ApiClient;

import java.util.LinkedHashMap;

/**
 * Sends a waterfall's trackers when its show ends, as its impression report.
 */
public class CompletedTrackerSender {
    public void sendCompletedTrackers(String requestId, LinkedHashMap<String, ZoneModelTracker> trackers) {
        // A null map sends nothing. An empty map is still reported.
        if (trackers != null) {
            ApiClient.sendImpressionReport(requestId, new WaterfallReportModel(trackers));
        }
    }
}
