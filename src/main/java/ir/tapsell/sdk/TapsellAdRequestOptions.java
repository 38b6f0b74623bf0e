/*
 * Request options with fixed defaults. Only getters are present, so each request gets CACHED and
 * TAPSELL.
 */
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;

/** Options of an ad request: how the ad is cached (CACHED by default) and the calling platform. */
public class TapsellAdRequestOptions {

    /**
     * Field initializers, so a new instance never holds null here.
     */
    private CacheTypeEnum cacheType = CacheTypeEnum.CACHED;
    private SdkPlatformEnum sdkPlatform = SdkPlatformEnum.TAPSELL;

    public CacheTypeEnum getCacheType() {
        return cacheType;
    }

    public SdkPlatformEnum getSdkPlatform() {
        return sdkPlatform;
    }
}
