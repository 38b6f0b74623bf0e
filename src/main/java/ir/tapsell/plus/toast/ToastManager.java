/*
 * Shows SDK messages as long toasts through one shared instance. show may be called from any
 * thread because the toast is posted to the main thread.
 */
package ir.tapsell.plus.toast;

import android.app.Activity;
import android.widget.Toast;

import ir.tapsell.plus.MainThreadPoster;

/**
 * Shows the SDK's messages to the user as toasts, on the main thread.
 */
public class ToastManager {
    private static ToastManager instance;

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void show(Activity activity, String message, MessageType type) {
        // Toasts must be made on the main thread, hence the post. The text is the type's name,
        // then ": ", then the message, so ERROR with "x" shows "ERROR: x".
        MainThreadPoster.post(() -> Toast.makeText(activity, type + ": " + message, Toast.LENGTH_LONG).show());
    }
}
