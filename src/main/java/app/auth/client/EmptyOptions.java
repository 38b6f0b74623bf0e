/*
 * Options value with no settings, shared through the DEFAULT instance; any two EmptyOptions are
 * equal and all give one fixed hash.
 */
package app.auth.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class EmptyOptions implements Api.ApiOptions {

    @NonNull
    public static final EmptyOptions DEFAULT;

    static {
        DEFAULT = new EmptyOptions();
    }


    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        // Every comparison is null against null, so this is always true once the type check
        // passes.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null)
                && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed nine-slot array of FALSE and null, so every instance gives the same
        // value, matching equals.
        Object[] values = new Object[9];
        Boolean value = Boolean.FALSE;
        values[0] = value;
        values[1] = value;
        values[2] = null;
        values[3] = value;
        values[4] = value;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }
}
