/*
 * Smoke-tests every generated view binding. Each binding's static inflate(LayoutInflater) is
 * called by reflection. Its root and every public instance field must then be non-null, so the
 * test fails when a layout does not inflate or a view field is left null.
 */
package ir.welvitor.databinding;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import ir.welvitor.R;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayoutAndBindsEveryView() throws Exception {
        // Wraps the application in the app theme so that theme attributes referenced by the
        // layouts resolve during inflation.
        Context context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.MyTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The list is kept by hand: a new layout's binding is covered only once it is added here.
        Class<?>[] bindings = {ActivityEpisodesBinding.class, ActivityHomeBinding.class,
                ActivityPlayerBinding.class, ActivityProblemBinding.class,
                ActivityShowAllBinding.class, ActivitySplashBinding.class, CardBgBinding.class,
                CardShowAllBinding.class, ItemEpisodeBinding.class, ItemMovieHomeBinding.class,
                ItemMovieShowBinding.class, ItemMovieVipBinding.class, ItemOtherAppBinding.class,
                MyToolbarBinding.class, NavHeaderBinding.class, ShowFilmBinding.class,
                StandardBannerAdBinding.class};
        for (Class<?> type : bindings) {
            // inflate is static, so invoke gets a null receiver; an exception thrown inside it
            // arrives wrapped in an InvocationTargetException.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, inflater);
            assertNotNull(type.getSimpleName(), binding.getRoot());
            for (Field field : type.getFields()) {
                // Public instance fields are the views the binding exposes; static fields are
                // skipped because they belong to no instance.
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
