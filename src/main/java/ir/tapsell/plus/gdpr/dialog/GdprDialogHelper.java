/*
 * Shows the consent dialog fragment over the given activity and passes the user's accept or
 * decline choice, with that activity, to the callback. A static flag is set after showing and
 * cleared on dismiss, so it is shared by all helper instances.
 */
package ir.tapsell.plus.gdpr.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import ir.tapsell.plus.GdprDialogFragment;
import ir.tapsell.plus.GdprDialogListener;

public class GdprDialogHelper {

    private static boolean dialogShown = false;

    private final GdprDialogCallback dialogCallback;

    private final Activity activity;

    public GdprDialogHelper(Activity activity, GdprDialogCallback dialogCallback) {
        super();

        this.dialogCallback = dialogCallback;

        this.activity = activity;
    }

    private Activity getActivity() {
        return activity;
    }

    public void showDialog() {

        // Any fragment already tagged "dialog" is removed in the same transaction, so repeated
        // calls replace the dialog instead of stacking copies; adding to the back stack lets back
        // navigation pop it.
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        Fragment prev = getActivity().getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        GdprDialogFragment dialogFragment = new GdprDialogFragment();
        dialogFragment.show(ft, "dialog");

        // Accept and decline reach the callback only when one was given; with a null callback the
        // choice is dropped.
        dialogFragment.setListener(new GdprDialogListener() {
            @Override
            public void onDismiss() {
                setDialogShown(false);
            }

            @Override
            public void onAccept() {
                if (dialogCallback != null) {
                    dialogCallback.onAccepted(activity);
                }
            }

            @Override
            public void onDecline() {
                if (dialogCallback != null) {
                    dialogCallback.onDeclined(activity);
                }
            }
        });

        dialogShown = true;
    }

    /**
     * Returns the value it was passed, not the previous state.
     */
    public static boolean setDialogShown(boolean dialogShown) {
        GdprDialogHelper.dialogShown = dialogShown;
        return dialogShown;
    }
}
