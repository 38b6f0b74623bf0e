/*
 * A Runnable that delivers one diagnostics result, a number and a payload, to a callback. The
 * callback is either target itself or a DeviceProfileWriter's private mDiagnostics field, read by
 * reflection. The constructor takes target, number, kind and payload in that order.
 */
package androidx.profileinstaller;

import java.lang.reflect.Field;

public final class DiagnosticsTask implements Runnable {

    public final Object payload;
    public final Object target;
    public final int kind;
    public final int number;

    public DiagnosticsTask(Object target, int number, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind selects which receiver gets the number and payload
        switch(kind) {
            // Kind 0 goes to the DeviceProfileWriter's diagnostics callback; any other kind to the callback itself,
            // so target must match that type or the cast throws.
            case 0:
                diagnosticsOf((DeviceProfileWriter) target).onResultReceived(number, payload);
                return;
            default:
                ((ProfileInstaller.DiagnosticsCallback) target).onResultReceived(number, payload);
                return;
        }
    }

    /** The writer's diagnostics callback, which it keeps in a private field. */
    private static ProfileInstaller.DiagnosticsCallback diagnosticsOf(DeviceProfileWriter writer) {
        try {
            // getDeclaredField looks only at DeviceProfileWriter itself, not its superclasses;
            // setAccessible lets the private value be read.
            Field field = DeviceProfileWriter.class.getDeclaredField("mDiagnostics");
            field.setAccessible(true);
            return (ProfileInstaller.DiagnosticsCallback) field.get(writer);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field becomes an unchecked exception, so run throws instead
            // of skipping the result.
            throw new IllegalStateException(e);
        }
    }
}
