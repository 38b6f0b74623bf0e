package ir.tapsell.sdk.models.tapsellModel;

import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;

/** A cached native banner ad. */
public final class TapsellNativeBannerAdModel extends TapsellAdModel<NativeBannerAdSuggestion> {
}
