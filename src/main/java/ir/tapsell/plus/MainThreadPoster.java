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
}
