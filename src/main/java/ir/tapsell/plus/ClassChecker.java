/*
 * Static helpers: a probe for whether a class is present, a null-or-empty string test, and an
 * ordered error-log map.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Build;

import ir.tapsell.plus.config.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells whether an ad network's SDK is in the app, and builds the error log that
 * ApiClient.sendErrorReport posts.
 */
public class ClassChecker {

    public static boolean isClassAvailable(String className) {
        try {
            // Passing false skips static initialization, so probing runs none of the network's
            // code; a LinkageError also counts as absent.
            Class.forName(className, false, ClassChecker.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /**
     * A string of only whitespace counts as not empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static Map<String, String> createErrorLog(Context context, String message, String type) {
        // LinkedHashMap keeps insertion order, so the entries come out in the order they are put.
        Map<String, String> log = new LinkedHashMap<>();
        log.put("message", message);
        log.put("type", type);
        log.put("packageName", context.getPackageName());
        log.put("sdkVersion", AppConfig.getInstance().getSdkVersion());
        log.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        return log;
    }
}
