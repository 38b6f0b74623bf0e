/*
 * Sets how many ads a zone's cache keeps ready.
 */
package ir.tapsell.sdk;

/** How many ads a zone's cache keeps ready: SMALL and MEDIUM keep one, NONE keeps none. */
public enum CacheSize {
    NONE,
    SMALL,
    MEDIUM
}
