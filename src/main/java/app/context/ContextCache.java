/*
 * Lazily creates one ApplicationContext and then reuses it, with the INSTANCE monitor guarding the
 * work. Only the first caller's context decides what is stored: its application context, or the
 * context itself when getApplicationContext returns null. Later calls ignore their argument and
 * return the stored holder.
 */
package app.context;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContextCache {
    public static final ContextCache INSTANCE = new ContextCache();
    @Nullable
    public ApplicationContext contextHolder = null;

    @NonNull
    public static ApplicationContext getContextHolder(@NonNull Context context) {
        ContextCache contextCache = INSTANCE;
        ApplicationContext holder;
        synchronized (contextCache) {
            if (contextCache.contextHolder == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                contextCache.contextHolder = new ApplicationContext(applicationContext);
            }
            holder = contextCache.contextHolder;
        }
        return holder;
    }
}
