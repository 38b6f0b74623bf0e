package app.reporting;

import android.content.Context;

import log.Logger2;

import ir.tapsell.sdk.utils.ConfigUtils;


import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SentryManager {
    public static SentryManager instance;
    public final SentryEventBuilder eventBuilder = new SentryEventBuilder();

    /**
     * Takes the key from the user-info part of a store URL. For a key abc123 before the @, the
     * header ends with sentry_key=abc123. The host must be three lowercase dot-separated labels,
     * or null is returned.
     */
    public static String buildAuthHeader(String str) {
        if (str != null) {
            Matcher matcher = Pattern.compile("https:\\/\\/([a-z0-9]+)@[a-z]+\\.[a-z]+\\.[a-z]+\\/api\\/\\d+\\/store\\/").matcher(str);
            if (matcher.find()) {
                return "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=" + matcher.group(1);
            }
        }
        return null;
    }

    /**
     * Lazily creates the single shared manager.
     */
    public static SentryManager getInstance() {
        if (instance == null) {
            synchronized (SentryManager.class) {
                if (instance == null) {
                    instance = new SentryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a message event, falling back to the built-in endpoint when the configured URL is
     * missing or does not match. Any failure is logged, never thrown.
     */
    public final void captureEvent(Context context, String str, SentryLevel sentryLevel) {
        try {
            String str2 = null;
            if (ConfigUtils.getConfig() != null) {
                str2 = ConfigUtils.getConfig().getSentryURL();
            }
            String buildAuthHeader = buildAuthHeader(str2);
            SentryEventBuilder sentryEventBuilder = this.eventBuilder;
            if (str2 == null || buildAuthHeader == null) {
                sentryEventBuilder.getClass();
                SentryClient.sendEvent("https://SENTRY_KEY@sentry.example/api/63/store/", "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=SENTRY_KEY", SentryEventBuilder.buildMessageEvent(context, str, sentryLevel));
                return;
            }
            sentryEventBuilder.getClass();
            SentryClient.sendEvent(str2, buildAuthHeader, SentryEventBuilder.buildMessageEvent(context, str, sentryLevel));
        } catch (Throwable th) {
            Logger2.error(th.getMessage(), th);
        }
    }
}
