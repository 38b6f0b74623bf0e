/*
 * A crash event, reduced to its id and its message.
 */
package ir.tapsell.plus.sentry.model;

/**
 * A crash event as the crash-report store takes it.
 */
public class SentryEvent {
    /**
     * Public and named like the event's keys, so they serialize under these names.
     */
    public String event_id;
    public String message;
}
