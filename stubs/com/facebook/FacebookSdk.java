package com.facebook;

/** Stand-in for the Facebook SDK's entry class (not served here); the adapter only checks that it is present. */
public final class FacebookSdk {
    private FacebookSdk() {
    }
}
