/*
 * Registers a back-invocation callback on a dispatcher at overlay priority.
 */
package app.compat;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * {@link OnBackInvokedCallback} 回调。
 */
public final class BackCompat {

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback observer) {
        // Overlay priority puts this callback ahead of default-priority ones while it stays
        // registered.
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, observer);
    }
}
