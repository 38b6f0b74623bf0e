package ir.tapsell.plus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import adserver.LocalAdServer;
import ir.tapsell.plus.config.AppConfig;

import java.util.function.BooleanSupplier;

/** Starts the local ad server with the app initialized, and waits for the main looper's work. */
public class PlusTestSupport {

    public static LocalAdServer startServer() throws Exception {
        AppConfig.getInstance().initialize(RuntimeEnvironment.getApplication(), "app1");
        return LocalAdServer.start(0);
    }

    /** Runs the main looper until done holds; OkHttp answers on its own threads meanwhile. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first request the server got whose line starts with prefix, or null. */
    public static String request(LocalAdServer server, String prefix) {
        for (String request : server.requests) {
            if (request.startsWith(prefix)) return request;
        }
        return null;
    }
}
