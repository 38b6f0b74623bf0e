/*
 * The user's GDPR consent answer, reported with the activity that showed the dialog.
 */
package ir.tapsell.plus.gdpr.dialog;

import android.app.Activity;

/**
 * The user's answer to the GDPR consent dialog, with the activity it was shown in.
 */
public interface GdprDialogCallback {
    void onAccepted(Activity activity);

    void onDeclined(Activity activity);
}
