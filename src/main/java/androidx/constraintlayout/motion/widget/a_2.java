package androidx.constraintlayout.motion.widget;

import ir.tapsell.plus.j.mintegral.MintegralRewardedVideoAdapter;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * One Runnable serving several deferred tasks; the int picks the task and fixes which types first
 * and second must have.
 */
public final class a_2 implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int task, Object first, Object second) {
        this.a = task;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (a) {
            case 10:
                MintegralRewardedVideoAdapter.runLoad((MintegralRewardedVideoAdapter) b, (GeneralAdRequestParams) c);
                return;
            default:
                return;
        }
    }
}
