/*
 * Starts the given intent from the given context. A context that is not an Activity gets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires outside an activity, and setFlags replaces any
 * flags already set.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

final class ActivityLauncher implements Runnable {

    private final Context context;
    private final Intent intent;

    ActivityLauncher(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
