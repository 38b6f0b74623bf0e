package app.auth.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

/**
 * Options type that ClientFactory casts its incoming options to.
 */
public final class ConnectionOptions implements Api.ApiOptions {

    @Override
    public final boolean equals(@Nullable Object obj) {
        // No fields: any two instances are equal, as with EmptyOptions.
        return obj instanceof ConnectionOptions;
    }

    @Override
    public final int hashCode() {
        return ConnectionOptions.class.getName().hashCode();
    }

}
