/*
 * Hands a loaded native banner suggestion list to SuggestionListHandler together with the
 * repository's SuggestionCallback2, and forwards failures unchanged to that callback.
 */
package ad.suggestion;

import android.content.Context;

import handler.SuggestionListHandler;
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeBannerResponseModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListResponseModel;

public final class NativeBannerSuggestionCallback implements SuggestionCallback {
    public final Context context;
    public final SuggestionCallback2 callback;

    public NativeBannerSuggestionCallback(Context context, SuggestionCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onLoaded(SuggestionListResponseModel responseModel) {
        // NativeBannerResponseCallback only delivers SuggestionListNativeBannerResponseModel, so
        // this cast holds on that path.
        SuggestionListNativeBannerResponseModel suggestionResponseModel =
            (SuggestionListNativeBannerResponseModel) responseModel;
        // The third argument is false here, where DirectSuggestionCallback passes true.
        SuggestionListHandler.handle(
            context,
            suggestionResponseModel,
            false,
            callback);
    }

    @Override
    public void onFailed(String error) {
        callback.onFailed(error);
    }
}
