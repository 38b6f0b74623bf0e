/*
 * The image URLs of a native banner.
 */
package ir.tapsell.sdk.models.suggestions;

/** A native banner's images: landscape and portrait, either may be missing. */
public final class NativeBannerCreative {

    private String landscapeStaticImageUrl;
    private String portraitStaticImageUrl;

    public String getLandscapeStaticImageUrl() {
        return landscapeStaticImageUrl;
    }

    public String getPortraitStaticImageUrl() {
        return portraitStaticImageUrl;
    }
}
