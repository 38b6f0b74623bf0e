/*
 * Places the four context models as nested JSON objects under the keys device, app, os and
 * tapsell_sdk. Each part is made with its own Builder and then passed in here. The reference is
 * stored rather than copied, so later changes to a part still show up in this model.
 */
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

/** An event's contexts: device, app, OS and the Tapsell SDK. */
public final class ContextsInterface {

    @SerializedName("device")
    private DeviceContextModel device;
    @SerializedName("app")
    private AppContextModel app;
    @SerializedName("os")
    private OSContextModel os;
    @SerializedName("tapsell_sdk")
    private TapsellSDKContextModel tapsellSDK;

    public static final class Builder {

        /**
         * One instance per Builder, returned as is by build.
         */
        private final ContextsInterface model = new ContextsInterface();

        public Builder setDevice(DeviceContextModel device) {
            model.device = device;
            return this;
        }

        public Builder setApp(AppContextModel app) {
            model.app = app;
            return this;
        }

        public Builder setOs(OSContextModel os) {
            model.os = os;
            return this;
        }

        public Builder setTapsellSDK(TapsellSDKContextModel tapsellSDK) {
            model.tapsellSDK = tapsellSDK;
            return this;
        }

        public ContextsInterface build() {
            return model;
        }
    }
}
