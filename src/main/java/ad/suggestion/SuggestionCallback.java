/*
 * Receives either a loaded suggestion list of type T or a failure message.
 */
package ad.suggestion;

import ir.tapsell.sdk.models.suggestionList.SuggestionListResponseModel;

public interface SuggestionCallback<T extends SuggestionListResponseModel> {
    void onLoaded(T suggestion);
    void onFailed(String message);
}
