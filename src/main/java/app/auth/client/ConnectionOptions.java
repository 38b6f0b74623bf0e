package app.auth.client;

import androidx.annotation.Nullable;

/**
 * Options type that ClientFactory casts its incoming options to.
 */
public final class ConnectionOptions implements api.ApiSpec.Options {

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
