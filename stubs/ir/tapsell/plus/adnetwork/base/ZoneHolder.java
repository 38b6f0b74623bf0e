/*
 * Only holds the zone that ZoneSetter.setZone writes into its public field.
 */
package ir.tapsell.plus.adnetwork.base;

import ir.tapsell.plus.model.ZoneModel;

/**
 * Stand-in for the AdMob adapter's part that the task runner DeferredTask (case 3) hands a zone to
 * through ZoneSetter (not among this project's sources, and nothing here creates it). It keeps the zone.
 */
public class ZoneHolder {

    public ZoneModel zone;
}
