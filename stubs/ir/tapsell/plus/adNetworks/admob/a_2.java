package ir.tapsell.plus.adNetworks.admob;

/** Stand-in for the AdMob adapter's ad that the task runner f_2 (case 2) hands to e_2 (see there). */
public class a_2 {
}
