/*
 * Hands a loaded direct suggestion list to SuggestionListHandler with the flag true and the
 * repository's SuggestionCallback2, and passes failures straight through to that callback;
 * NativeBannerSuggestionCallback passes false instead.
 */
package ad.suggestion;

import android.content.Context;

import handler.SuggestionListHandler;
import ir.tapsell.sdk.models.suggestionList.SuggestionListDirectResponseModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListResponseModel;

public final class DirectSuggestionCallback implements SuggestionCallback {
    public final Context context;
    public final SuggestionCallback2 callback;

    public DirectSuggestionCallback(Context context, SuggestionCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onLoaded(SuggestionListResponseModel responseModel) {
        // DirectResponseCallback only passes SuggestionListDirectResponseModel here; any other
        // model would throw ClassCastException.
        SuggestionListDirectResponseModel suggestionResponseModel =
            (SuggestionListDirectResponseModel) responseModel;
        SuggestionListHandler.handle(
            context,
            suggestionResponseModel,
            true,
            callback);
    }

    @Override
    public void onFailed(String error) {
        callback.onFailed(error);
    }
}
