package app.compat;

import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.g_2;

/**
 * {@link OnBackInvokedCallback} 回调。
 */
public final class BackCompat {

    /**
     * Registers at overlay priority, so this observer is offered back events ahead of
     * default-priority callbacks.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, g_2 observer) {
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, observer);
    }
}
