/*
 * Severity of a message; it prefixes the toast's text.
 */
package ir.tapsell.plus.toast;

public enum MessageType {
    ERROR
}
