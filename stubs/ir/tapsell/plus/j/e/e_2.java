package ir.tapsell.plus.j.e;

import ir.tapsell.plus.model.ZoneModel;

/**
 * Stand-in for the AdMob adapter's part that the task runner f_2 (case 3) hands a zone to through
 * b_2 (not in the first commit, and nothing here creates it). It keeps the zone.
 */
public class e_2 {

    public ZoneModel zone;
}
