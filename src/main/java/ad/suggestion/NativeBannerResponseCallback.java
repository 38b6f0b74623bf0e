/*
 * Adapts the network layer's outcomes for a native banner suggestion list to SuggestionCallback: a
 * parsed body goes to onLoaded, and an error body or a network failure reaches onFailed as its
 * message.
 */
package ad.suggestion;

import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeBannerResponseModel;

public final class NativeBannerResponseCallback extends network.ResponseCallback<SuggestionListNativeBannerResponseModel, DefaultErrorModel> {
    public final SuggestionCallback callback;

    public NativeBannerResponseCallback(NativeBannerSuggestionCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(SuggestionListNativeBannerResponseModel responseModel) {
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
