/*
 * The list of native banner ad suggestions for a zone.
 */
package ir.tapsell.sdk.models.suggestionList;

import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;

public final class SuggestionListNativeBannerResponseModel extends SuggestionListResponseModel<NativeBannerAdSuggestion> {
}
