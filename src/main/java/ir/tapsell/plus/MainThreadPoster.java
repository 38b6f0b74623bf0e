/*
 * A single Handler on the main looper queues every task.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, after the current one returns.
 */
public class MainThreadPoster {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Like post: the task runs later on the main thread, also when called from there.
     */
    public static void runOnMainThread(Runnable runnable) {
        // Never runs the task inline, so the caller returns before the task starts, even when
        // called on the main thread.
        post(runnable);
    }
}
