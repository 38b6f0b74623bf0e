/*
 * A static helper that asks Play services for the advertising-id info and copies its id and
 * limit-tracking flag into the SDK's AdInfo.
 */
package advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;

/** Reads the device's advertising id from Google Play services. Call it off the main thread. */
public final class AdInfoReader {

    private AdInfoReader() {
    }

    /**
     * Every failure of the lookup propagates to the caller; ContextTask catches it and only logs.
     */
    public static AdInfo read(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return new AdInfo(info.getId(), info.isLimitAdTrackingEnabled());
    }
}
