/*
 * Uncaught-exception handler that reports crashes coming from the SDK to Sentry and decides
 * whether the app dies. A crash counts as the SDK's when the top frame names the SDK package, and
 * such crashes are sent through SentryEventBuilder and SentryClient. A crash the SDK caused on a
 * background thread is swallowed. Every other case goes to the previously installed handler, if
 * there is one.
 */
package app.reporting;

import android.content.Context;
import android.os.Looper;

import log.Logger2;

import ir.tapsell.sdk.sentry.model.SentryEventPayload;
import ir.tapsell.sdk.utils.ConfigUtils;


public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    /**
     * This is the handler that was in place before this one. On delegation it is also reinstalled
     * as the process default.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final SentryManager manager;

    public CrashHandler(SentryManager sentryManager, Context context, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.manager = sentryManager;
        this.context = context;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        boolean causedByTapsell;
        this.manager.getClass();
        // The frames come from the direct cause when one exists, matching the frames that
        // SentryEventBuilder reports.
        StackTraceElement[] stackTrace = (throwable.getCause() == null ? throwable : throwable.getCause()).getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            System.out.println(stackTraceElement.toString());
        }
        // Only the first frame of the direct cause (or of throwable) decides attribution; an empty trace
        // is not the SDK's.
        if (stackTrace.length > 0 && stackTrace[0].toString().contains("ir.tapsell.sdk")) {
            causedByTapsell = true;
        } else {
            causedByTapsell = false;
        }
        Logger2.log(false, "SentryManager", "Uncaught exception on thread " + thread.getName() + " - Caused by Tapsell? " + (causedByTapsell ? "Yes" : "No"));
        if (causedByTapsell) {
            try {
                String sentryUrl = null;
                if (ConfigUtils.getConfig() != null) {
                    sentryUrl = ConfigUtils.getConfig().getSentryURL();
                }
                // This returns null for a null URL or one without the expected shape. Either null
                // sends both the URL and the header to the built-in fallback below.
                String authHeader = SentryManager.buildAuthHeader(sentryUrl);
                SentryEventBuilder sentryEventBuilder = this.manager.eventBuilder;
                if (sentryUrl == null || authHeader == null) {
                    sentryEventBuilder.getClass();
                    sentryUrl = "https://SENTRY_KEY@sentry.example/api/63/store/";
                    authHeader = "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=SENTRY_KEY";
                }
                SentryEventPayload payload = SentryEventBuilder.buildExceptionEvent(this.context, throwable, SentryLevel.ERROR);
                SentryClient.sendEvent(sentryUrl, authHeader, payload);
            } catch (Throwable e) {
                Logger2.error(e.getMessage(), e);
            }
        }
        // A main-thread crash is always delegated, even when the SDK caused it.
        if (causedByTapsell && !thread.equals(Looper.getMainLooper().getThread())) {
            Logger2.log(false, "SentryManager", "Tapsell related crash on background thread. Application will continue");
            return;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            // Making the previous handler the default again means later uncaught exceptions bypass
            // this class entirely.
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
