package androidx.profileinstaller;

import java.lang.reflect.Field;

public final class b_2 implements Runnable {

    public final Object c;
    public final Object d;
    public final int a;
    public final int b;

    /**
     * Constructor order differs from the fields: target, number, kind and payload go to d, b, a
     * and c.
     */
    public b_2(Object target, int number, int kind, Object payload) {
        this.a = kind;
        this.d = target;
        this.b = number;
        this.c = payload;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object payload = this.c;
        int number = this.b;
        Object target = this.d;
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
            Field field = DeviceProfileWriter.class.getDeclaredField("mDiagnostics");
            field.setAccessible(true);
            return (ProfileInstaller.DiagnosticsCallback) field.get(writer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
