package device.feature;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceFeaturesTest {

    private static boolean[] answers(boolean watch, boolean china) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WATCH, watch);
        shadowOf(application.getPackageManager()).setSystemFeature("cn.google", china);
        DeviceFeatures.isWatch = null;
        DeviceFeatures.chinaFeatureCache = null;
        return new boolean[] {DeviceFeatures.isWatch(application), DeviceFeatures.isChinaDevice(application)};
    }

    // SDK 35: the cn.google feature decides; the watch rule holds only below SDK 24.
    @Test
    public void watchAndChinaAnswersByFeature() {
        assertArrayEquals(new boolean[] {true, false}, answers(true, false));
        assertArrayEquals(new boolean[] {false, true}, answers(false, true));
        assertArrayEquals(new boolean[] {false, false}, answers(false, false));
    }
}
