/*
 * Lazily created singleton that sends message events to Sentry and holds the URL-to-auth-header
 * logic that CrashHandler also uses. captureEvent reads the Sentry URL from the SDK config,
 * derives the header, and falls back to a built-in endpoint and header when either is missing.
 */
package app.reporting;

import android.content.Context;

import log.Logger2;

import ir.tapsell.sdk.utils.ConfigUtils;


import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SentryManager {
    public static SentryManager instance;
    public final SentryEventBuilder eventBuilder = new SentryEventBuilder();

    public static String buildAuthHeader(String sentryUrl) {
        if (sentryUrl != null) {
            Matcher matcher = Pattern.compile("https:\\/\\/([a-z0-9]+)@[a-z]+\\.[a-z]+\\.[a-z]+\\/api\\/\\d+\\/store\\/").matcher(sentryUrl);
            if (matcher.find()) {
                return "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=" + matcher.group(1);
            }
        }
        return null;
    }

    public static SentryManager getInstance() {
        // The lock is taken only while instance is still null. The check is repeated inside the
        // lock so that two racing first calls create one object.
        if (instance == null) {
            synchronized (SentryManager.class) {
                if (instance == null) {
                    instance = new SentryManager();
                }
            }
        }
        return instance;
    }

    public final void captureEvent(Context context, String message, SentryLevel sentryLevel) {
        try {
            String sentryUrl = null;
            if (ConfigUtils.getConfig() != null) {
                sentryUrl = ConfigUtils.getConfig().getSentryURL();
            }
            String authHeader = buildAuthHeader(sentryUrl);
            SentryEventBuilder sentryEventBuilder = this.eventBuilder;
            if (sentryUrl == null || authHeader == null) {
                sentryEventBuilder.getClass();
                SentryClient.sendEvent("https://SENTRY_KEY@sentry.example/api/63/store/", "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=SENTRY_KEY", SentryEventBuilder.buildMessageEvent(context, message, sentryLevel));
                return;
            }
            sentryEventBuilder.getClass();
            SentryClient.sendEvent(sentryUrl, authHeader, SentryEventBuilder.buildMessageEvent(context, message, sentryLevel));
        } catch (Throwable e) {
            Logger2.error(e.getMessage(), e);
        }
    }
}
