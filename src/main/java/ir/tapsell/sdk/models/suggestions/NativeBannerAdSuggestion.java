/*
 * One native banner ad: its icon URL and its images.
 */
package ir.tapsell.sdk.models.suggestions;

/** A native banner ad: its icon and creative. */
public final class NativeBannerAdSuggestion extends BaseAdSuggestion {

    private String iconUrl;
    private NativeBannerCreative creative;

    public String getIconUrl() {
        return iconUrl;
    }

    public NativeBannerCreative getCreative() {
        return creative;
    }
}
