/*
 * A name and a version, serialized under the keys name and version. Both are set only through the
 * Builder, and build returns the builder's single instance, so reusing that Builder changes the
 * model already returned.
 */
package ir.tapsell.sdk.sentry.model.sdk;

import com.google.gson.annotations.SerializedName;

/** The client that formatted an event. */
public final class SDKInterface {

    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;

    public static final class Builder {

        private final SDKInterface model = new SDKInterface();

        public Builder setName(String name) {
            model.name = name;
            return this;
        }

        public Builder setVersion(String version) {
            model.version = version;
            return this;
        }

        public SDKInterface build() {
            return model;
        }
    }
}
