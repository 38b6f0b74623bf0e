/*
 * Builds an AlertDialog with two buttons and forwards each button press, and the dismissal, to an
 * optional listener.
 */
package ir.tapsell.plus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The GDPR consent dialog: accept and decline buttons, each reported to the listener, and the
 * dismissal after either or after a cancel.
 */
public class GdprDialogFragment extends DialogFragment {

    /**
     * May stay null, because every callback checks it first. It is a plain field, so a fragment
     * the system recreates starts with none.
     */
    private GdprDialogListener listener;

    public void setListener(GdprDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Personalized ads")
                .setMessage("May ad networks use data about this device to show ads that suit you?")
                .setPositiveButton("Accept", (dialog, which) -> {
                    if (listener != null) listener.onAccept();
                })
                .setNegativeButton("Decline", (dialog, which) -> {
                    if (listener != null) listener.onDecline();
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // super runs first, and the listener hears of every dismissal, whatever caused it.
        if (listener != null) listener.onDismiss();
    }
}
