package app.auth.client;

/**
 * Key that Scopes creates once for its default options.
 */
public final class OptionsKey {
}
