package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for Facebook Audience Network (ad service, not served here): initialization, and what this
 * stand-in is told about placements: those it has no fill for, and those whose ads load already
 * invalidated. */
public class AudienceNetworkAds {

    public static final Set<String> noFillPlacements = Collections.synchronizedSet(new HashSet<>());
    public static final Set<String> invalidatedPlacements = Collections.synchronizedSet(new HashSet<>());

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        public String getMessage() {
            return "initialized";
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Always reports success here, and only to a listener that was set; the real SDK's
         * InitResult can report a failure.
         */
        public void initialize() {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(new InitResult()));
            }
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
