package com.google.android.gms.appset;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Google Play services' app-set id API (a device service, not served here): the
 * app-set id is a random one made once per run, in the app scope.
 */
public final class AppSet {

    private static final AppSetIdInfo info = new AppSetIdInfo(UUID.randomUUID().toString(), AppSetIdInfo.SCOPE_APP);

    /**
     * The task is already complete here, unlike the real client's.
     */
    public static AppSetIdClient getClient(Context context) {
        return () -> Tasks.forResult(info);
    }
}
