package ir.tapsell.plus.j.e;

import ir.tapsell.plus.model.ZoneModel;

/** Stand-in for the AdMob adapter's step that the task runner f_2 (case 3) runs (see e_2). */
public final class b_2 {

    private b_2() {
    }

    public static void b(e_2 adapter, ZoneModel zone) {
        adapter.zone = zone;
    }
}
