/*
 * Exercises the Audience Network adapter by requesting and then showing an interstitial and a
 * rewarded ad, with callbacks captured in order by a Recorder. It then checks three refusals: a
 * response cannot be shown twice, a placement listed in invalidatedPlacements loads but is refused
 * as expired at show time, and the ad-type handlers report a show with no response through the
 * listener. recorder.events is cleared between the phases.
 */
package ir.tapsell.plus.facebook;

import static ir.tapsell.plus.PlusTestSupport.request;
import static ir.tapsell.plus.PlusTestSupport.show;
import static ir.tapsell.plus.PlusTestSupport.zone;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.tapsell.plus.PlusTestSupport.Recorder;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdNetworkTest {

    @Test
    public void loadsAndShowsInterstitialAndRewardedAndRefusesUsedOrExpiredAds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        FacebookAdNetwork network = new FacebookAdNetwork(activity);
        request(network, activity, "f1", AdTypeEnum.INTERSTITIAL, zone(AdNetworkEnum.FACEBOOK, "fb-i", null), recorder);
        show(network, activity, "f1", AdTypeEnum.INTERSTITIAL, null, "fb-i", recorder);
        request(network, activity, "f2", AdTypeEnum.REWARDED_VIDEO, zone(AdNetworkEnum.FACEBOOK, "fb-r", null), recorder);
        show(network, activity, "f2", AdTypeEnum.REWARDED_VIDEO, null, "fb-r", recorder);
        assertEquals(Arrays.asList("loaded fb-i", "opened fb-i", "closed fb-i",
                "loaded fb-r", "opened fb-r", "rewarded fb-r", "closed fb-r"), recorder.events);
        recorder.events.clear();

        // "f2" was used up by the earlier show, so a second show reports that the ad was not
        // loaded.
        show(network, activity, "f2", AdTypeEnum.REWARDED_VIDEO, null, "fb-r", recorder);
        // "fb-x" has to be in invalidatedPlacements before the request. The load still succeeds,
        // and only the later show is refused as expired.
        AudienceNetworkAds.invalidatedPlacements.add("fb-x");
        request(network, activity, "f3", AdTypeEnum.INTERSTITIAL, zone(AdNetworkEnum.FACEBOOK, "fb-x", null), recorder);
        show(network, activity, "f3", AdTypeEnum.INTERSTITIAL, null, "fb-x", recorder);
        assertEquals(Arrays.asList("error The ad wasn't loaded yet.", "loaded fb-x", "error The ad is expired."),
                recorder.events);
        recorder.events.clear();

        // A show handed no response reports the error instead of throwing.
        new FacebookInterstitialAd().show(new AdNetworkShowParams(activity, null, "fb-i", recorder));
        // Both handlers are built directly, without the network, and the null response in the show
        // params gives the same error for each.
        new FacebookRewardedVideoAd().show(new AdNetworkShowParams(activity, null, "fb-r", recorder));
        assertEquals(Arrays.asList("error The ad wasn't loaded yet.", "error The ad wasn't loaded yet."),
                recorder.events);
    }
}
