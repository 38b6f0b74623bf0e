/*
 * Three no-argument callbacks; onDismiss also arrives after either choice.
 */
package ir.tapsell.plus;

/**
 * What GdprDialogFragment reports: the user's choice, and the dialog going away.
 */
public interface GdprDialogListener {
    void onDismiss();

    void onAccept();

    void onDecline();
}
