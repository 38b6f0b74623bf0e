/*
 * How an ad's media is delivered.
 */
package ir.tapsell.sdk.models;

/** Whether the ad's media is downloaded before it is shown or streamed while showing. */
public enum CacheTypeEnum {
    CACHED,
    STREAMED
}
