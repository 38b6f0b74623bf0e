/*
 * Records version name and code, build type, plugin version and platform under the JSON keys in
 * each SerializedName. The version code is an int, so Gson writes 0 when setSdkVersionCode was
 * never called, while an unset string stays null. The nested Builder fills one instance, and build
 * returns that instance.
 */
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

/** The SDK build that sent an event. */
public final class TapsellSDKContextModel {

    @SerializedName("sdk_version_name")
    private String sdkVersionName;
    @SerializedName("sdk_version_code")
    private int sdkVersionCode;
    @SerializedName("sdk_build_type")
    private String sdkBuildType;
    @SerializedName("sdk_plugin_version")
    private String sdkPluginVersion;
    /**
     * Sent under sdk_platform, the same key that TagsModel uses for its own platform tag.
     */
    @SerializedName("sdk_platform")
    private String sdkPlatform;

    public static final class Builder {

        private final TapsellSDKContextModel model = new TapsellSDKContextModel();

        public Builder setSdkVersionName(String sdkVersionName) {
            model.sdkVersionName = sdkVersionName;
            return this;
        }

        public Builder setSdkVersionCode(int sdkVersionCode) {
            model.sdkVersionCode = sdkVersionCode;
            return this;
        }

        public Builder setSdkBuildType(String sdkBuildType) {
            model.sdkBuildType = sdkBuildType;
            return this;
        }

        public Builder setSdkPluginVersion(String sdkPluginVersion) {
            model.sdkPluginVersion = sdkPluginVersion;
            return this;
        }

        public Builder setSdkPlatform(String sdkPlatform) {
            model.sdkPlatform = sdkPlatform;
            return this;
        }

        public TapsellSDKContextModel build() {
            return model;
        }
    }
}
