/*
 * The list of direct ad suggestions for a zone.
 */
package ir.tapsell.sdk.models.suggestionList;

import ir.tapsell.sdk.models.suggestions.DirectAdSuggestion;

public final class SuggestionListDirectResponseModel extends SuggestionListResponseModel<DirectAdSuggestion> {
}
