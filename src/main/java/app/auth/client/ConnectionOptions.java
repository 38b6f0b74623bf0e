package app.auth.client;

import androidx.annotation.Nullable;

/**
 * Options type that ClientFactory casts its incoming options to.
 */
public final class ConnectionOptions implements api.ApiSpec.Options {

    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
