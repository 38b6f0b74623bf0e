/*
 * A static step that checks a suggestion-list answer and gives the callback exactly one outcome:
 * the first suggestion, or a failure message.
 */
package handler;

import android.content.Context;

import ad.suggestion.SuggestionCallback2;
import ir.tapsell.sdk.models.suggestionList.SuggestionListResponseModel;
import log.Logger2;

import java.util.List;

/** Hands the first suggestion of an answer on, or fails when the zone has none. */
public final class SuggestionListHandler {

    private SuggestionListHandler() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void handle(Context context, SuggestionListResponseModel response, boolean direct,
                              SuggestionCallback2 callback) {
        // A null response is treated the same as an empty list.
        List suggestions = response == null ? null : response.getSuggestions();
        if (suggestions == null || suggestions.isEmpty()) {
            // direct is used only in this log line.
            Logger2.debug(false, "SuggestionListHandler", "no suggestion, direct: " + direct);
            callback.onFailed("No ad is available for this zone.");
            return;
        }
        // Later suggestions are ignored, and the cast throws if the first element is not a
        // BaseAdSuggestion.
        callback.onSuggestion((ir.tapsell.sdk.models.suggestions.BaseAdSuggestion) suggestions.get(0));
    }
}
