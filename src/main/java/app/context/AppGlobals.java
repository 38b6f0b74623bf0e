/*
 * Process-wide static slot for a Context, plus a flag that starts out null.
 */
package app.context;

import android.content.Context;

import androidx.annotation.Nullable;

public final class AppGlobals {
    public static Context appContext;
    @Nullable
    public static Boolean enabled = null;
}
