/*
 * A typed list of suggestions, shared by the direct and native banner answers.
 */
package ir.tapsell.sdk.models.suggestionList;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;

import java.util.List;

/** The suggestions the API answers for a zone. */
public abstract class SuggestionListResponseModel<T extends BaseAdSuggestion> {

    /**
     * Filled by deserialization and null when the answer carries no list.
     */
    private List<T> suggestions;

    public List<T> getSuggestions() {
        return suggestions;
    }
}
