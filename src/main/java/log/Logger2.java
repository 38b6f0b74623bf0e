/*
 * Every helper ends in the five-argument log, which writes through android.util.Log.println. info,
 * debug and the three-argument log take a verboseOnly flag, while warn, error and debug(tag,
 * message) always print. token is shared static state: getAuthorization loads it lazily from
 * preferences and keeps it once it is non-null.
 */
package log;

import android.util.Log;

import ir.tapsell.sdk.SdkPreferences;
import ir.tapsell.sdk.TapsellPlatform;

/**
 * The Tapsell SDK's logger. A call with verboseOnly set is written only when TapsellPlatform.verbose
 * is on. It also keeps the API token.
 */
public final class Logger2 {

    public static String token;

    private Logger2() {
    }

    public static String tag(String name) {
        // A null or empty name gives the bare tag. For example, tag("Ads") returns "Tapsell-Ads".
        return name == null || name.isEmpty() ? "Tapsell" : "Tapsell-" + name;
    }

    /**
     * The tag is used exactly as given, so a direct caller passes it through tag() first. A
     * non-null error adds its stack trace after a newline.
     */
    public static void log(boolean verboseOnly, int priority, String tag, String message, Throwable error) {
        if (verboseOnly && !TapsellPlatform.verbose) {
            return;
        }
        Log.println(priority, tag, error == null ? message : message + "\n" + Log.getStackTraceString(error));
    }

    public static void log(boolean verboseOnly, String tag, String message) {
        log(verboseOnly, Log.INFO, tag(tag), message, null);
    }

    public static void info(boolean verboseOnly, String tag, String message) {
        log(verboseOnly, Log.INFO, tag(tag), message, null);
    }

    public static void debug(boolean verboseOnly, String tag, String message) {
        log(verboseOnly, Log.DEBUG, tag(tag), message, null);
    }

    public static void debug(String tag, String message) {
        debug(false, tag, message);
    }

    public static void warn(String tag, String message) {
        log(false, Log.WARN, tag(tag), message, null);
    }

    public static void error(String tag, String message) {
        log(false, Log.ERROR, tag(tag), message, null);
    }

    public static void error(String message) {
        error("", message);
    }

    public static void error(String message, Throwable error) {
        log(false, Log.ERROR, tag(""), String.valueOf(message), error);
    }

    public static void logError(String message) {
        error(message);
    }

    /** The API token: the one last received, else the one stored in preferences. */
    public static String getAuthorization() {
        // Preferences are read only when no token is held and they are available. Otherwise the
        // current token, possibly null, is returned, and the next call tries again.
        if (token == null && SdkPreferences.getInstance().getSharedPreferences() != null) {
            token = SdkPreferences.getInstance().getString("authorization");
        }
        return token;
    }
}
