/*
 * Three strings for the app, which Gson writes under the keys in each SerializedName. A field that
 * is never set stays null, and a default Gson leaves null fields out of its output.
 */
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

/** The app an event happened in. */
public final class AppContextModel {

    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_identifier")
    private String appIdentifier;
    @SerializedName("app_version")
    private String appVersion;

    public static final class Builder {

        /**
         * Every setter writes into this one instance, so one Builder gives exactly one model.
         */
        private final AppContextModel model = new AppContextModel();

        public Builder setAppName(String appName) {
            model.appName = appName;
            return this;
        }

        public Builder setAppIdentifier(String appIdentifier) {
            model.appIdentifier = appIdentifier;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            model.appVersion = appVersion;
            return this;
        }

        public AppContextModel build() {
            return model;
        }
    }
}
