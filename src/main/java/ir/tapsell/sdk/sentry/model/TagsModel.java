/*
 * Holds five tag values that Gson writes under the snake_case keys in each SerializedName, so
 * renaming a Java field leaves the JSON unchanged. The nested Builder fills one instance in place,
 * and build hands that same instance back.
 */
package ir.tapsell.sdk.sentry.model;

import com.google.gson.annotations.SerializedName;

/** An event's tags: the app and the SDK that sent it. */
public final class TagsModel {

    @SerializedName("app_id")
    private String appID;
    @SerializedName("app_target")
    private Integer appTarget;
    @SerializedName("brand")
    private String brand;
    @SerializedName("sdk_platform")
    private String sdkPlatform;
    @SerializedName("sdk_version")
    private String sdkVersion;

    public static final class Builder {

        private final TagsModel model = new TagsModel();

        public Builder setAppID(String appID) {
            model.appID = appID;
            return this;
        }

        public Builder setAppTarget(Integer appTarget) {
            model.appTarget = appTarget;
            return this;
        }

        public Builder setBrand(String brand) {
            model.brand = brand;
            return this;
        }

        public Builder setSdkPlatform(String sdkPlatform) {
            model.sdkPlatform = sdkPlatform;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            model.sdkVersion = sdkVersion;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so a setter called after build
         * still changes the model already returned.
         */
        public TagsModel build() {
            return model;
        }
    }
}
