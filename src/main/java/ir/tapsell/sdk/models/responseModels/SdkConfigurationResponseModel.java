/*
 * The SDK settings read from the API. Its flags are false when the answer omits them.
 */
package ir.tapsell.sdk.models.responseModels;

/** The SDK configuration the API hands out; it is stored as JSON until it expires. */
public final class SdkConfigurationResponseModel {

    private boolean iabEnabled;
    private boolean disableLocation;
    /**
     * The getter is named getSentryURL, although the field is sentryUrl.
     */
    private String sentryUrl;

    public boolean isIabEnabled() {
        return iabEnabled;
    }

    public boolean getDisableLocation() {
        return disableLocation;
    }

    public String getSentryURL() {
        return sentryUrl;
    }
}
