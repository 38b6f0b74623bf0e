package ir.tapsell.plus.adNetworks.admob;

/** Stand-in for the AdMob adapter's ad that the task runner DeferredTask (case 2) hands to AdMobAdHolder. */
public class AdMobAd {
}
