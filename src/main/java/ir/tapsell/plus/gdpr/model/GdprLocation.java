/*
 * Whether the device counts as inside the EU, or unknown.
 */
package ir.tapsell.plus.gdpr.model;

public enum GdprLocation {
    INSIDE_EU, OUTSIDE_EU, UNKNOWN_LOCATION
}
