/*
 * Static wrappers over android.util.Log with one global switch that gates only the debug level.
 */
package ir.tapsell.plus;

import android.util.Log;

/**
 * The Tapsell Plus logger. Debug lines are written only while debugEnabled is set; warnings and
 * errors always are.
 */
public class Logger2 {

    /**
     * Public and mutable: setting it true from anywhere turns debug output on.
     */
    public static boolean debugEnabled = false;

    public static void log(boolean force, String tag, String message) {
        // force writes the debug line whatever the switch says.
        if (force || debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void log(String tag, String message) {
        log(false, tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
