/*
 * Checks that the location check reports the local server's answer on whether the device is in the
 * EU and saves it as the stored location. It also checks that a failed network call reports an
 * unknown location without overwriting the saved value. Each test starts a LocalAdServer and stops
 * it afterwards.
 */
package ir.tapsell.plus.gdpr.location;

import static ir.tapsell.plus.PlusTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.LocalAdServer;
import ir.tapsell.plus.gdpr.model.GdprLocation;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GdprLocationCheckerTest {

    private LocalAdServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // The property redirects the client to another base URL. Clearing it keeps one test's
        // redirect from reaching later tests.
        System.clearProperty(LocalAdServer.SETTING);
    }

    private GdprLocation check(Activity activity) throws InterruptedException {
        // The callback's activity and location pass through a one-slot queue so the test can wait
        // up to ten seconds for them. On timeout result is null, and reading it throws.
        BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(1);
        new GdprLocationChecker((a, location) -> results.add(new Object[]{a, location})).checkLocation(activity);
        Object[] result = results.poll(10, TimeUnit.SECONDS);
        assertSame(activity, result[0]);
        return (GdprLocation) result[1];
    }

    @Test
    public void storesTheServersAnswerAndKeepsItOnANetworkError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.settings.put("european", "false");
        assertEquals(GdprLocation.OUTSIDE_EU, check(activity));
        assertEquals(GdprLocation.OUTSIDE_EU, GdprLocationChecker.getSavedLocation());

        server.settings.put("european", "true");
        assertEquals(GdprLocation.INSIDE_EU, check(activity));
        assertEquals(GdprLocation.INSIDE_EU, GdprLocationChecker.getSavedLocation());

        // With the server stopped and the client pointed at a loopback port where nothing is
        // expected to listen, the call fails at the transport level. The check answers
        // UNKNOWN_LOCATION, while the saved location stays INSIDE_EU from the previous check.
        server.stop();
        System.setProperty(LocalAdServer.SETTING, "http://127.0.0.1:1/");
        assertEquals(GdprLocation.UNKNOWN_LOCATION, check(activity));
        assertEquals(GdprLocation.INSIDE_EU, GdprLocationChecker.getSavedLocation());
    }
}
