package ir.tapsell.plus.adNetworks.admob;

/**
 * Stand-in for a part of the AdMob adapter (not in the first commit, and nothing here creates it):
 * the step that the task runner f_2 (case 2) hands an a_2 to. It keeps what it is given.
 */
public class e_2 {

    public a_2 ad;

    public static void g(e_2 adapter, a_2 ad) {
        adapter.ad = ad;
    }
}
