package com.adcolony.sdk;

/** Stand-in for the AdColony SDK (ad service, not served here): the app's options for configure. */
public class AdColonyAppOptions {
}
