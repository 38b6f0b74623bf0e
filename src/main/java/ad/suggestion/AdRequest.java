/*
 * Bundles the six values of one request in public final fields. The constructor sets each field
 * once, and callers read the fields directly.
 */
package ad.suggestion;

import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;

import java.util.HashMap;

/** One ad request of the app: the zone, the ad type, who is told, and what is sent. */
public final class AdRequest {

    public final String zoneId;
    public final AdTypeEnum adType;
    public final TapsellAdRequestListener listener;
    public final CacheTypeEnum cacheType;
    public final SdkPlatformEnum sdkPlatform;
    /**
     * The caller's map is stored as given, not copied, so later changes the caller makes to it
     * show through here.
     */
    public final HashMap<String, String> extras;

    /**
     * No argument is checked; nulls are stored as they come.
     */
    public AdRequest(String zoneId, AdTypeEnum adType, TapsellAdRequestListener listener,
                     CacheTypeEnum cacheType, SdkPlatformEnum sdkPlatform, HashMap<String, String> extras) {
        this.zoneId = zoneId;
        this.adType = adType;
        this.listener = listener;
        this.cacheType = cacheType;
        this.sdkPlatform = sdkPlatform;
        this.extras = extras;
    }
}
