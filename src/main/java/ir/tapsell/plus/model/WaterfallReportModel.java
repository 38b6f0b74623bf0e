/*
 * Report body that keys each zone's tracker by its zone id.
 */
package ir.tapsell.plus.model;

import java.util.Map;

/**
 * The body of a tracker report: each zone's tracker under its zone id.
 */
public class WaterfallReportModel {
    private final Map<String, ZoneModelTracker> zones;

    public WaterfallReportModel(Map<String, ZoneModelTracker> zones) {
        // Stores the caller's map itself, so later changes to that map show up in the report.
        this.zones = zones;
    }
}
