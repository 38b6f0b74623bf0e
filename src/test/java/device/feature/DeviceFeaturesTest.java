/*
 * Checks DeviceFeatures.isWatch and isChinaDevice against the package manager's watch and
 * cn.google features at several SDK levels. answers sets both features, clears the two static
 * caches so that each call asks the package manager again, and returns both answers.
 */
package device.feature;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceFeaturesTest {

    private static boolean[] answers(boolean watch, boolean china) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WATCH, watch);
        shadowOf(application.getPackageManager()).setSystemFeature("cn.google", china);
        // Without clearing, the cached answers from an earlier case would be returned.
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

    @Test
    public void chinaAnswersBySdkLevel() {
        try {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
            // At SDK 23 a watch counts as a China device even without cn.google.
            assertArrayEquals(new boolean[] {true, true}, answers(true, false));
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
            // At SDK 28, cn.google alone does not make it a China device.
            assertArrayEquals(new boolean[] {false, false}, answers(false, true));
        } finally {
            // Back to 35, the level the other test and the comment above assume, even when an
            // assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
