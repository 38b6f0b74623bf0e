/*
 * Records, at construction, whether the user has purchases in this app.
 */
package ir.tapsell.sdk.iab;

import android.content.Context;

import billing.InAppBillingService;
import ir.tapsell.sdk.SdkPreferences;
import log.Logger2;

/**
 * Started when the SDK configuration enables in-app billing: asks the store's billing service
 * whether this user has paid in the app and stores the answer.
 */
public final class IabInitializer {

    public IabInitializer(Context context) {
        // The lookup is keyed by this app's package name and runs inside the constructor, on the
        // caller's thread.
        boolean paid = InAppBillingService.hasPurchases(context.getPackageName());
        // Stored under "iab-paid-user". saveBoolean initializes the preferences with this context
        // first.
        SdkPreferences.getInstance().saveBoolean(context, "iab-paid-user", paid);
        Logger2.log(false, "IabInitializer", "in-app billing started, paid user: " + paid);
    }
}
