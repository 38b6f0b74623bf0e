/*
 * Checks two compatibility helpers against framework objects running under Robolectric. BackCompat
 * must register a back callback above default-priority ones. InsetsHelper sets insets and
 * visibility on a WindowInsets.Builder and changes a window's system-bar appearance.
 */
package app.compat;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Looper;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import android.window.WindowOnBackInvokedDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {

    @Test
    public void backCallbackGoesAheadOfDefaultOnes() {
        // Opts the application in to back-invoked callbacks before the dispatcher is created.
        RuntimeEnvironment.getApplication().getApplicationInfo().setEnableOnBackInvokedCallback(true);
        WindowOnBackInvokedDispatcher dispatcher =
                new WindowOnBackInvokedDispatcher(RuntimeEnvironment.getApplication(), Looper.getMainLooper());
        OnBackInvokedCallback overlay = () -> { };
        BackCompat.registerBackCallback(dispatcher, overlay);
        // Registered after the overlay at default priority: at equal priority the later callback
        // would be on top, so the assertion holds only if BackCompat used a higher priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> { });

        assertSame(overlay, dispatcher.getTopCallback());
    }

    @Test
    public void insetsVisibilityAndLightStatusBar() {
        WindowInsets.Builder builder = new WindowInsets.Builder();
        // Left, top, right and bottom are 1, 2, 3 and 4, so a mixed-up edge order would fail the
        // equality check.
        Insets insets = Insets.of(1, 2, 3, 4);
        InsetsHelper.applyInsetsIgnoringVisibility(builder, WindowInsets.Type.systemBars(), insets);
        InsetsHelper.applyVisibility(builder, WindowInsets.Type.statusBars(), false);
        WindowInsets built = builder.build();
        assertEquals(insets, built.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()));
        assertFalse(built.isVisible(WindowInsets.Type.statusBars()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        int lightNavigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        // Both light flags are set first, in value and mask alike, so the later check shows which
        // bit the helper changes.
        controller.setSystemBarsAppearance(light | lightNavigation, light | lightNavigation);
        InsetsHelper.setLightStatusBars(controller);
        // Only the navigation flag is left: setLightStatusBars clears the light status-bar bit and
        // leaves the other bits untouched.
        assertEquals(lightNavigation, controller.getSystemBarsAppearance());
    }
}
