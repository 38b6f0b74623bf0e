package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK (ad service, not served here): the settings an SDK instance is made with. */
public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
