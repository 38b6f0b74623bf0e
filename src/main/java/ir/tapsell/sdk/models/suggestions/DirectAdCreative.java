/*
 * A direct ad's creative, checked against the types this code can show.
 */
package ir.tapsell.sdk.models.suggestions;

/**
 * A direct ad's creative. Its type is one this version shows; a type it does not know is read
 * as null, and then the creative is not supported.
 */
public final class DirectAdCreative {

    /** The creative types this version of the SDK shows. */
    public enum Type {
        VIDEO,
        BANNER
    }

    private Type type;

    /**
     * True only when type was read as VIDEO or BANNER. For example, an unknown type leaves it null
     * and gives false.
     */
    public boolean isSupported() {
        return type != null;
    }
}
