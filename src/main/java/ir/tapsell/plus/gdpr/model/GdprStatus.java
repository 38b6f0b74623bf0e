/*
 * The user's GDPR consent: approved, declined, or not yet known.
 */
package ir.tapsell.plus.gdpr.model;

public enum GdprStatus {
    GDPR_APPROVED, GDPR_DECLINE, GDPR_UNKNOWN
}
