/*
 * One cached thread pool serves both background work and Retrofit callbacks. It reuses idle
 * threads and creates new ones on demand, with no upper bound.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background executor and main-thread poster.
 */
public final class AppExecutors {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private AppExecutors() {
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Retrofit's callbacks run on the background executor. */
    public static Executor callbackExecutor() {
        return executor;
    }

    public static void postToMainThread(Runnable runnable) {
        // A new Handler is made on each call. The task always runs later on the main thread, even
        // when posted from it.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
