/*
 * hold writes the given ad into the holder's public field and does nothing else.
 */
package ir.tapsell.plus.adNetworks.admob;

/**
 * Stand-in for a part of the AdMob adapter (not among this project's sources, and nothing here creates it):
 * the step that the task runner DeferredTask (case 2) hands an AdMobAd to. It keeps what it is given.
 */
public class AdMobAdHolder {

    public AdMobAd ad;

    public static void hold(AdMobAdHolder adapter, AdMobAd ad) {
        adapter.ad = ad;
    }
}
