/*
 * Identifies which platform sent the request.
 */
package ir.tapsell.sdk.models;

/** The platform an ad request comes from; its name is sent with each suggestion request. */
public enum SdkPlatformEnum {
    TAPSELL
}
