/*
 * A cached ad around a suggestion of type S, so each subclass fixes which kind of suggestion it
 * holds.
 */
package ir.tapsell.sdk.models.tapsellModel;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;

/** An ad kept in a zone's cache, around the suggestion it came from. */
public abstract class TapsellAdModel<S extends BaseAdSuggestion> {

    /**
     * Null until setAdSuggestion is called.
     */
    private S adSuggestion;

    public S getAdSuggestion() {
        return adSuggestion;
    }

    public void setAdSuggestion(S adSuggestion) {
        this.adSuggestion = adSuggestion;
    }
}
