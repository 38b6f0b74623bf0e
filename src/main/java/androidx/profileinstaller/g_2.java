package androidx.profileinstaller;

import android.content.Context;

import log.Logger2;

import advertising.AdInfoReader;

import ir.tapsell.sdk.SdkPreferences;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;

public final class g_2 implements Runnable {

    public final Context b;
    public final int a;

    /**
     * The int only selects the task in run; nothing is delayed.
     */
    public g_2(Context context, int delay) {
        this.a = delay;
        this.b = context;
    }


    @Override
    public final void run() {
        int delay = this.a;
        Context context = this.b;
        // Case 0 runs the profile-installer step; any other value reads and stores the advertising
        // id.
        switch(delay) {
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
                        sdkPreferences.init(context);
                        sdkPreferences.saveString("advertising-client-id", advertisingId);
                        SdkPreferences.getInstance().saveBoolean(context, "limit-ad-tracking-enabled", adInfo.getLimitAdTrackingEnabled());
                    }
                    return;
                } catch (Exception e) {
                    Logger2.error("AdvIdProvider", e.getMessage());
                    return;
                }
        }
    }
}
