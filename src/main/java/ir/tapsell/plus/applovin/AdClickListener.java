/*
 * Listener whose only effect on an AppLovin click is a log line.
 */
package ir.tapsell.plus.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import ir.tapsell.plus.Logger2;

/**
 * Clicks on AppLovin ads are only logged.
 */
public class AdClickListener implements AppLovinAdClickListener {
    @Override
    public void adClicked(AppLovinAd ad) {
        // Only logs the click; nothing is forwarded to the show callback.
        Logger2.log(true, "AppLovin", "onAdClicked");
    }
}
