/*
 * Turns the network layer's three outcomes for a direct suggestion list into SuggestionCallback
 * calls: a parsed body goes to onLoaded, while an error body and a network failure both reach
 * onFailed as a message string.
 */
package ad.suggestion;

import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListDirectResponseModel;
import network.ResponseCallback;

public final class DirectResponseCallback extends ResponseCallback<SuggestionListDirectResponseModel, DefaultErrorModel> {

    public final SuggestionCallback callback;

    public DirectResponseCallback(DirectSuggestionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(SuggestionListDirectResponseModel responseModel) {
        callback.onLoaded(responseModel);
    }

    @Override
    public void onErrorResponse(DefaultErrorModel errorResponse) {
        callback.onFailed(errorResponse.getMessage());
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        // A throwable without a detail message passes null on to onFailed.
        callback.onFailed(throwable.getMessage());
    }
}
