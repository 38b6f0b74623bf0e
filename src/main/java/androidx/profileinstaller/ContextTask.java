/*
 * A Runnable that carries a context and a kind. Kind 0 hands the context to the profile writer.
 * Every other kind fetches the advertising id through AdInfoReader and saves it together with its
 * tracking flag. That fetch blocks on Play services, so DeferredTask runs it on a thread of its
 * own.
 */
package androidx.profileinstaller;

import android.content.Context;

import log.Logger2;

import advertising.AdInfoReader;

import ir.tapsell.sdk.SdkPreferences;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;

public final class ContextTask implements Runnable {

    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }


    @Override
    public final void run() {
        // Case 0 runs the profile-installer step; any other value reads and stores the advertising
        // id.
        switch(kind) {
            case 0:
                ProfileInstaller.writeProfile(context);
                return;
            default:
                try {
                    AdInfo adInfo = AdInfoReader.read(context);
                    // A null id leaves preferences untouched, so any earlier stored id and limit
                    // flag remain.
                    if (adInfo.getAdvertisingId() != null) {
                        SdkPreferences sdkPreferences = SdkPreferences.getInstance();
                        String advertisingId = adInfo.getAdvertisingId();
                        // The singleton is given this context before the first save on this path.
                        sdkPreferences.init(context);
                        sdkPreferences.saveString("advertising-client-id", advertisingId);
                        // The flag goes through the overload that takes the context, unlike the id
                        // saved above.
                        SdkPreferences.getInstance().saveBoolean(context, "limit-ad-tracking-enabled", adInfo.getLimitAdTrackingEnabled());
                    }
                    return;
                } catch (Exception e) {
                    // On any failure nothing is stored, and the message is only logged.
                    Logger2.error("AdvIdProvider", e.getMessage());
                    return;
                }
        }
    }
}
