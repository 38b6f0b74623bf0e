/*
 * Handles the SDK configuration response. On success it stores the configuration as JSON, sets an
 * expiry time, saves the disable-location flag, refreshes ConfigUtils and starts IabInitializer
 * when isIabEnabled is true. The error callbacks are empty, so on network or error responses every
 * stored value stays as it was.
 */
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import ir.tapsell.sdk.iab.IabInitializer;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.utils.ConfigUtils;
import ir.tapsell.sdk.utils.GsonHelper;
import network.ResponseCallback;

public final class ConfigCallback extends ResponseCallback<SdkConfigurationResponseModel, DefaultErrorModel> {

    private final Context context;


    public ConfigCallback(Application application) {
        context = application;
    }

    @Override
    public void onErrorResponse(DefaultErrorModel defaultErrorModel) {
    }

    @Override
    public void onNetworkError(Throwable t) {
    }

    @Override
    public void onSuccess(SdkConfigurationResponseModel configurationResponseModel) {
        SdkPreferences preferences = SdkPreferences.getInstance();
        String configJson = GsonHelper.getCustomGson().toJson(configurationResponseModel);
        // init runs with the application context before the first write through these preferences.
        preferences.init(context);
        preferences.saveString("sdk-configuration-key", configJson);
        SdkPreferences expirePreferences = SdkPreferences.getInstance();
        // The expiry is now plus configExpireInterval; for example, an interval of 3600000 ms
        // saved at time T expires at T + 3600000.
        long expireTime = SdkPreferences.configExpireInterval + System.currentTimeMillis();
        SharedPreferences.Editor editor = expirePreferences.getSharedPreferences().edit();
        editor.putLong("config-expire", expireTime);
        editor.apply();
        SdkPreferences.getInstance().saveBoolean(context, "disable-location", configurationResponseModel.getDisableLocation());
        ConfigUtils.refresh();
        if (configurationResponseModel.isIabEnabled()) {
            // This uses the application stored by TapsellPlatform.initialize, not this callback's
            // context.
            new IabInitializer(TapsellPlatform.application);
        }
    }

}
