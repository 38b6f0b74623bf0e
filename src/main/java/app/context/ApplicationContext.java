/*
 * Immutable holder of one non-null Context, which ContextCache creates and then shares across the
 * process.
 */
package app.context;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ApplicationContext {
    @NonNull
    public final Context context;

    public ApplicationContext(@NonNull Context context) {
        this.context = context;
    }
}
