/*
 * Maps the SDK's banner types to AdColony's ad sizes.
 */
package ir.tapsell.plus.utils;

import com.adcolony.sdk.AdColonyAdSize;

import ir.tapsell.plus.model.TapsellPlusBannerType;

public class AdColonyUtils {
    /**
     * AdColony's banner size for a banner type, or null for a size AdColony has not.
     */
    public static AdColonyAdSize getAdSize(TapsellPlusBannerType bannerType) {
        // A null bannerType throws a NullPointerException when the switch reads its value.
        switch (bannerType) {
            case BANNER_320x50:
                return AdColonyAdSize.BANNER;
            case BANNER_300x250:
                return AdColonyAdSize.MEDIUM_RECTANGLE;
            case BANNER_728x90:
                return AdColonyAdSize.LEADERBOARD;
            // Any other banner type gives null, and callers must handle that.
            default:
                return null;
        }
    }
}
