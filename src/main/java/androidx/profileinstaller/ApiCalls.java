/*
 * Two static one-line wrappers: one completes a caller's future with a value, and the other
 * returns ICU's UTC zone.
 */
package androidx.profileinstaller;

import android.icu.util.TimeZone;

import java.util.concurrent.CompletableFuture;

public final class ApiCalls {

    /**
     * Completion takes effect only while the future is still pending; the boolean result is
     * dropped.
     */
    public static void complete(CompletableFuture future, Object value) {
        future.complete(value);
    }

    public static TimeZone utcTimeZone() {
        // ICU zone with ID UTC, so results carry no local offset or daylight shift.
        return TimeZone.getTimeZone("UTC");
    }

}
