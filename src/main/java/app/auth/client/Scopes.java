/*
 * Holds a shared OptionsKey and, on class load, creates a factory and two scopes.
 */
package app.auth.client;

import com.google.android.gms.common.api.Scope;

public final class Scopes {

    public static final OptionsKey DEFAULT_OPTIONS;

    static {
        DEFAULT_OPTIONS = new OptionsKey();

        new ClientFactory();
        new Scope("profile");
        new Scope("email");
    }
}
