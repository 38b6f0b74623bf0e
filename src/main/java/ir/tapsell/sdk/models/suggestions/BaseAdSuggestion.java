/*
 * The common base of all suggestions, identified by a UUID.
 */
package ir.tapsell.sdk.models.suggestions;

import java.util.UUID;

/** One ad the API suggests for a zone, under its suggestion id. */
public abstract class BaseAdSuggestion {

    /**
     * TapsellShowListenerManager finds listeners by this id's string form.
     */
    private UUID suggestionId;

    public UUID getSuggestionId() {
        return suggestionId;
    }
}
