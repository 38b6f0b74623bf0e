package androidx.profileinstaller;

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
            // Kind 0 goes to DeviceProfileWriter; any other kind goes to the diagnostics callback,
            // so target must match that type or the cast throws.
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) target, number, payload);
                return;
            default:
                ProfileInstaller.a((ProfileInstaller.DiagnosticsCallback) target, number, payload);
                return;
        }
    }
}
