/*
 * Holds the SDK's build number.
 */
package ir.tapsell.sdk;

/** The SDK's build; its version name is 4.8.4. */
public final class SdkInfo {

    public static final int versionCode = 484;

    /**
     * A private constructor, so the class is never instantiated and only holds constants.
     */
    private SdkInfo() {
    }
}
