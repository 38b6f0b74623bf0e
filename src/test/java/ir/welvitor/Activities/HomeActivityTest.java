/*
 * Drives HomeActivity through Robolectric to check its first layout and the theme picker in the
 * drawer header. The theme test compares the theme's resolved primary color before and after
 * choosing green, and reads the saved choice from the MyTheme preferences. It then builds a fresh
 * activity with an unknown saved value to check that the default color returns.
 */
package ir.welvitor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;

import androidx.drawerlayout.widget.DrawerLayout;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ir.welvitor.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Resolves colorPrimary through the activity's current theme, following references, so
     * activities with different themes give different colors.
     */
    private static int primaryColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void startsOnTheHomeScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertNotNull(activity.getSupportActionBar());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        assertNotNull(nav.getHeaderView(0).findViewById(R.id.radioGroup_theme));
        // Every listed part of the home screen must be visible on first start.
        for (int id : new int[]{R.id.include_toolbar, R.id.slider_view, R.id.slider_view2, R.id.slider_view3,
                R.id.include_baby, R.id.include_kid, R.id.ad_bs_home}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The saved-theme default is checked in the drawer.
        RadioButton byDefault = nav.getHeaderView(0).findViewById(R.id.radio_theme_default);
        assertTrue(byDefault.isChecked());
    }

    @Test
    public void choosingAThemeSavesItAndTheRecreatedScreenUsesIt() {
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class).setup();
        // Taken under the default theme. The last check reuses it as the color of the manifest's
        // theme.
        int before = primaryColor(controller.get());
        Context app = RuntimeEnvironment.getApplication();
        // Read before the theme change so the rating counter can be compared after the recreation.
        long opened = app.getSharedPreferences("askRate", Context.MODE_PRIVATE).getLong("opened", -1);
        NavigationView nav = controller.get().findViewById(R.id.nav_view);
        ((RadioButton) nav.getHeaderView(0).findViewById(R.id.radio_theme_green)).setChecked(true);
        // Idling the main looper lets the check-change handling save the choice and recreate the
        // activity before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("green", app.getSharedPreferences("MyTheme", Context.MODE_PRIVATE)
                .getString("key", null));
        // The activity read from the controller after idling is expected to show the new color and
        // to have the green radio checked.
        HomeActivity recreated = controller.get();
        int after = primaryColor(recreated);
        assertTrue(before != after);
        NavigationView newNav = recreated.findViewById(R.id.nav_view);
        assertTrue(((RadioButton) newNav.getHeaderView(0).findViewById(R.id.radio_theme_green))
                .isChecked());
        // A theme change is no start: the rating count stays and no dialog shows.
        assertEquals(opened, app.getSharedPreferences("askRate", Context.MODE_PRIVATE).getLong("opened", -1));
        assertNull(ShadowDialog.getLatestDialog());

        // An unknown saved value leaves the manifest's theme as it is.
        app.getSharedPreferences("MyTheme", Context.MODE_PRIVATE).edit()
                .putString("key", "purple").commit();
        // A new activity reads the stored value when it is created. "purple" is expected to match
        // no theme, so its color must equal the default taken earlier.
        HomeActivity unknown = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(before, primaryColor(unknown));
    }
}
