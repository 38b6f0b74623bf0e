/*
 * Exercises the AdColony adapter through one shared network instance and one Recorder, which
 * captures every listener callback as a string. The test runs three phases: error results for a
 * missing id and for unfilled zones, a load-then-show of each ad type, and reloading after expiry.
 * recorder.events is cleared between phases, so each assertion sees only that phase's events, in
 * order. The SDK class's static sets noFillZones and rewardedZones decide a zone's outcome, so
 * they must be filled before the request that uses that zone.
 */
package ir.tapsell.plus.adcolony;

import static ir.tapsell.plus.PlusTestSupport.await;
import static ir.tapsell.plus.PlusTestSupport.request;
import static ir.tapsell.plus.PlusTestSupport.show;
import static ir.tapsell.plus.PlusTestSupport.zone;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColony;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.tapsell.plus.PlusTestSupport.Recorder;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdColonyNetworkTest {

    @Test
    public void configuredWithItsIdLoadsAndShowsAndRequestsAgainWhenExpiring() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        AdColonyNetwork network = new AdColonyNetwork();
        // While adColonyId is empty, the interstitial request for "ac-i" ends in the first
        // expected not-filled error. The id is set right after, before the remaining requests.
        AppConfig.getInstance().settings.adColonyId = "";
        request(network, activity, "c0", AdTypeEnum.INTERSTITIAL, zone(AdNetworkEnum.AD_COLONY, "ac-i", null), recorder);
        AppConfig.getInstance().settings.adColonyId = "adcolony-id";
        // Because "ac-n" is in noFillZones before it is requested, both the interstitial request
        // and the banner request for it end in not-filled errors, giving the other two expected
        // errors.
        AdColony.noFillZones.add("ac-n");
        request(network, activity, "c1", AdTypeEnum.INTERSTITIAL, zone(AdNetworkEnum.AD_COLONY, "ac-n", null), recorder);
        request(network, activity, "c1b", AdTypeEnum.STANDARD_BANNER, zone(AdNetworkEnum.AD_COLONY, "ac-n", null), recorder);
        assertEquals(Arrays.asList("error onInterstitialAdRequestNotFilled", "error onInterstitialAdRequestNotFilled",
                "error onBannerAdRequestNotFilled"), recorder.events);
        recorder.events.clear();

        request(network, activity, "c2", AdTypeEnum.INTERSTITIAL, zone(AdNetworkEnum.AD_COLONY, "ac-i", null), recorder);
        show(network, activity, "c2", AdTypeEnum.INTERSTITIAL, null, "ac-i", recorder);
        // "ac-r" has to be in rewardedZones before its request so that the show emits "rewarded"
        // between "opened" and "closed".
        AdColony.rewardedZones.add("ac-r");
        request(network, activity, "c3", AdTypeEnum.REWARDED_VIDEO, zone(AdNetworkEnum.AD_COLONY, "ac-r", null), recorder);
        show(network, activity, "c3", AdTypeEnum.REWARDED_VIDEO, null, "ac-r", recorder);
        FrameLayout container = new FrameLayout(activity);
        request(network, activity, "c4", AdTypeEnum.STANDARD_BANNER, zone(AdNetworkEnum.AD_COLONY, "ac-b", null), recorder);
        show(network, activity, "c4", AdTypeEnum.STANDARD_BANNER, container, "ac-b", recorder);
        assertEquals(Arrays.asList("loaded ac-i", "opened ac-i", "closed ac-i",
                "loaded ac-r", "opened ac-r", "rewarded ac-r", "closed ac-r", "loaded ac-b", "opened ac-b"),
                recorder.events);
        // The banner view is sized in pixels as 320 by 50 units scaled by the screen density. At
        // density 2 that gives 640 by 100.
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(320 * density), container.getChildAt(0).getLayoutParams().width);
        assertEquals(Math.round(50 * density), container.getChildAt(0).getLayoutParams().height);
        recorder.events.clear();

        request(network, activity, "c5", AdTypeEnum.INTERSTITIAL, zone(AdNetworkEnum.AD_COLONY, "ac-e", null), recorder);
        // Expiring the loaded zone makes the adapter load it again without another call from the
        // test. A second "loaded ac-e" therefore arrives asynchronously, and await waits until
        // both are recorded.
        AdColony.expire("ac-e");
        await(() -> recorder.events.size() == 2);
        assertEquals(Arrays.asList("loaded ac-e", "loaded ac-e"), recorder.events);
    }
}
