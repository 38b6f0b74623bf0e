/*
 * Wraps single platform calls on window insets builders and insets controllers, plus an SDK
 * extension version query, so callers reach each through one static method.
 */
package app.compat;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * 兼容类
 */
public final class InsetsHelper {

    // ======================================== Stub =======================================================

    public static void noOp() {
    }

    // ======================================== Extensions =======================================================

    public static int getSdkExtensionVersion() {
        // Asks for the extension level of the R (API 30) SDK; the result counts extension
        // releases, not API levels.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    // ======================================== Builder =======================================================

    /**
     * {@link WindowInsets.Builder#setInsetsIgnoringVisibility(int, Insets)}
     */
    public static void applyInsetsIgnoringVisibility(WindowInsets.Builder builder, int systemBars, Insets insets) {
        // Sets insets for the given type mask whether or not those bars are currently visible; the
        // mask may combine several types.
        builder.setInsetsIgnoringVisibility(systemBars, insets);
    }

    /**
     * {@link WindowInsets.Builder#setVisible(int, boolean)}
     */
    public static void applyVisibility(WindowInsets.Builder builder, int systemBars, boolean visible) {
        // Marks the given inset types as shown or hidden in the insets this builder produces.
        builder.setVisible(systemBars, visible);
    }

    // ======================================== Controller =======================================================

    /**
     * {@link WindowInsetsController#setSystemBarsAppearance(int, int)}
     */
    public static void setLightStatusBars(WindowInsetsController controller) {
        // The mask is LIGHT_STATUS_BARS while the appearance value is 0, so this clears that one
        // flag and leaves other appearance flags unchanged.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
