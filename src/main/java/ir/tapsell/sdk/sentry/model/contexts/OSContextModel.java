/*
 * Five OS details, which Gson writes under the keys in each SerializedName. The strings stay null
 * until they are set, and rooted is a primitive that reads false unless setRooted(true) is called.
 */
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

/** The operating system an event happened on. */
public final class OSContextModel {

    @SerializedName("build")
    private String build;
    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;
    @SerializedName("rooted")
    private boolean rooted;
    @SerializedName("kernel_version")
    private String kernelVersion;

    public static final class Builder {

        /**
         * The model has no setters of its own, so its private fields can be filled only through
         * this Builder.
         */
        private final OSContextModel model = new OSContextModel();

        public Builder setBuild(String build) {
            model.build = build;
            return this;
        }

        public Builder setName(String name) {
            model.name = name;
            return this;
        }

        public Builder setVersion(String version) {
            model.version = version;
            return this;
        }

        public Builder setRooted(boolean rooted) {
            model.rooted = rooted;
            return this;
        }

        public Builder setKernelVersion(String kernelVersion) {
            model.kernelVersion = kernelVersion;
            return this;
        }

        /**
         * Returns the same instance every time, so two build calls give one shared model.
         */
        public OSContextModel build() {
            return model;
        }
    }
}
