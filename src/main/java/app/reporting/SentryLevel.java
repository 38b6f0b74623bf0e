/*
 * Five severities, each mapped to the lowercase string the JSON payload carries; getValue returns
 * that string, not the constant's name.
 */
package app.reporting;

/** An event's level, with the value the payload carries. */
public enum SentryLevel {
    FATAL("fatal"),
    ERROR("error"),
    WARNING("warning"),
    INFO("info"),
    DEBUG("debug");

    private final String value;

    SentryLevel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
