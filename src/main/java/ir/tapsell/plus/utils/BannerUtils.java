/*
 * Converts a banner type to the size text the server takes.
 */
package ir.tapsell.plus.utils;

import ir.tapsell.plus.model.TapsellPlusBannerType;

public class BannerUtils {
    /**
     * The size as the server takes it, width x height, such as "320x50".
     */
    public static String getBannerSize(TapsellPlusBannerType bannerType) {
        // Drops the seven characters of "BANNER_" from the constant's name, so every constant must
        // start with that prefix.
        return bannerType.name().substring("BANNER_".length());
    }
}
