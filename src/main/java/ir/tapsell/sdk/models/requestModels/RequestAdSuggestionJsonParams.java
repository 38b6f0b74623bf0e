/*
 * An immutable body sent with each suggestion request: the zone, the cache type, the user and
 * extra key-value pairs.
 */
package ir.tapsell.sdk.models.requestModels;

import ir.tapsell.sdk.models.CacheTypeEnum;

import java.util.HashMap;

/** The JSON body of a suggestion request. */
public final class RequestAdSuggestionJsonParams {

    private final String zoneId;
    private final CacheTypeEnum cacheType;
    private final String userId;
    /**
     * There are no getters. The body converter reads the fields directly, so renaming one can
     * change what is sent.
     */
    private final HashMap<String, String> extraParams;

    public RequestAdSuggestionJsonParams(String zoneId, CacheTypeEnum cacheType, String userId,
                                         HashMap<String, String> extraParams) {
        this.zoneId = zoneId;
        this.cacheType = cacheType;
        this.userId = userId;
        this.extraParams = extraParams;
    }
}
