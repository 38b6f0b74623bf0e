/*
 * Returns this device's identifiers through one shared, lazily created instance.
 */
package ir.tapsell.plus.utils;

import android.provider.Settings;

import ir.tapsell.plus.config.AppConfig;

/**
 * Facts about this device, read with the context AppConfig was initialized with.
 */
public class DeviceInfo {
    private static DeviceInfo instance;

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * The value is read from the system settings on every call and is not cached. AppConfig must
     * already hold a context, or the lookup cannot run.
     */
    public String getDeviceId() {
        return Settings.Secure.getString(AppConfig.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
