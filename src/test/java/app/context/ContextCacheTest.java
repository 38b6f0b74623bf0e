/*
 * Checks that ContextCache keeps a single ApplicationContext holder built from the first context
 * it sees. The holder uses that context's application context when there is one, and otherwise the
 * given context.
 */
package app.context;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextCacheTest {

    @Test
    public void keepsOneApplicationContextFallingBackToTheGivenOne() {
        Application application = RuntimeEnvironment.getApplication();
        Context noApplication = new ContextWrapper(application) {
            @Override public Context getApplicationContext() { return null; }
        };

        // The cache is a shared singleton, so it is cleared before each case to force a new
        // holder.
        ContextCache.INSTANCE.contextHolder = null;
        ApplicationContext holder = ContextCache.getContextHolder(noApplication);
        assertSame(noApplication, holder.context);
        // A later call returns the cached holder even when it is passed a different context.
        assertSame(holder, ContextCache.getContextHolder(application));

        ContextCache.INSTANCE.contextHolder = null;
        assertSame(application, ContextCache.getContextHolder(new ContextWrapper(application)).context);
    }
}
