/*
 * Callback that receives either one typed ad suggestion or a failure message.
 */
package ad.suggestion;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;

public interface SuggestionCallback2<T extends BaseAdSuggestion> {

    void onSuggestion(T suggestion);

    void onFailed(String message);

}
