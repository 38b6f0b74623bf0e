/*
 * Describes the device as Gson fields under snake_case keys. Most values go in through the nested
 * Builder, but free memory, memory size and the low-memory flag have plain setters on the model,
 * so they can be filled in after build returns. The boxed fields stay null until they are set. The
 * primitive fields, such as online, charging and batteryLevel, default to false or zero, so an
 * unset primitive cannot be told apart from a real false or zero.
 */
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

/** The device an event happened on. */
public final class DeviceContextModel {

    @SerializedName("name")
    private String name;
    @SerializedName("orientation")
    private String orientation;
    @SerializedName("simulator")
    private Boolean simulator;
    @SerializedName("model_id")
    private String modelId;
    @SerializedName("manufacturer")
    private String manufacturer;
    /**
     * Primitive, so a model built without setOnline reports false.
     */
    @SerializedName("online")
    private boolean online;
    @SerializedName("model")
    private String model;
    @SerializedName("brand")
    private String brand;
    @SerializedName("charging")
    private boolean charging;
    @SerializedName("battery_level")
    private float batteryLevel;
    @SerializedName("screen_density")
    private float screenDensity;
    @SerializedName("screen_dpi")
    private int screenDpi;
    @SerializedName("timezone")
    private String timezone;
    /**
     * Boxed so that it can be absent. setFreeMemory autoboxes its long argument, so once set this
     * field is never null again.
     */
    @SerializedName("free_memory")
    private Long freeMemory;
    @SerializedName("memory_size")
    private Long memorySize;
    @SerializedName("low_memory")
    private Boolean lowMemory;

    public void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public void setLowMemory(boolean lowMemory) {
        this.lowMemory = lowMemory;
    }

    public static final class Builder {

        /**
         * Setters write straight into this instance and build returns it uncopied, so the memory
         * setters on the model can still be applied after build.
         */
        private final DeviceContextModel model = new DeviceContextModel();

        public Builder setName(String name) {
            model.name = name;
            return this;
        }

        public Builder setOrientation(String orientation) {
            model.orientation = orientation;
            return this;
        }

        public Builder setSimulator(Boolean simulator) {
            model.simulator = simulator;
            return this;
        }

        public Builder setModelId(String modelId) {
            model.modelId = modelId;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            model.manufacturer = manufacturer;
            return this;
        }

        public Builder setOnline(boolean online) {
            model.online = online;
            return this;
        }

        /**
         * The parameter is named name, but it fills the model field, not the name field.
         */
        public Builder setModel(String name) {
            model.model = name;
            return this;
        }

        public Builder setBrand(String brand) {
            model.brand = brand;
            return this;
        }

        public Builder setCharging(boolean charging) {
            model.charging = charging;
            return this;
        }

        public Builder setBatteryLevel(float batteryLevel) {
            model.batteryLevel = batteryLevel;
            return this;
        }

        public Builder setScreenDensity(float screenDensity) {
            model.screenDensity = screenDensity;
            return this;
        }

        public Builder setScreenDpi(int screenDpi) {
            model.screenDpi = screenDpi;
            return this;
        }

        public Builder setTimezone(String timezone) {
            model.timezone = timezone;
            return this;
        }

        public DeviceContextModel build() {
            return model;
        }
    }
}
