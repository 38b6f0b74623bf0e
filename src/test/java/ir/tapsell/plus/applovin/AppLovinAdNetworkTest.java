/*
 * Checks the AppLovin adapter in three phases. First, it refuses to request before it has an
 * AppLovin id. Then it loads and shows an interstitial, a rewarded video and a standard banner.
 * Finally, it rejects shows whose stored response is gone, of the wrong class, or wraps a null ad.
 * Events reach the shared Recorder as strings and are compared in order, with recorder.events
 * cleared between phases. AppConfig is a singleton, so the id written into its settings stays in
 * effect for everything that follows.
 */
package ir.tapsell.plus.applovin;

import static ir.tapsell.plus.PlusTestSupport.request;
import static ir.tapsell.plus.PlusTestSupport.show;
import static ir.tapsell.plus.PlusTestSupport.zone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.tapsell.plus.PlusTestSupport.Recorder;
import ir.tapsell.plus.adnetwork.AdNetworkResponse;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdNetworkTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder recorder = new Recorder();

    @Test
    public void loadsAndShowsEachAdTypeOnceInitializedWithTheAppLovinId() throws Exception {
        AppConfig.getInstance().initialize(activity, "app1");
        // A network built and asked for an ad while appLovinId is empty reports "sdk not
        // initialized" as its first event.
        AppConfig.getInstance().settings.appLovinId = "";
        request(new AppLovinAdNetwork(activity), activity, "a0", AdTypeEnum.INTERSTITIAL,
                zone(AdNetworkEnum.APPLOVIN, "al-i", null), recorder);
        assertEquals("error sdk not initialized", recorder.events.get(0));
        recorder.events.clear();

        AppConfig.getInstance().settings.appLovinId = "applovin-key";
        // The id is set first and a new network is built. The network made with the empty id is
        // not reused.
        AppLovinAdNetwork network = new AppLovinAdNetwork(activity);
        request(network, activity, "a1", AdTypeEnum.INTERSTITIAL, zone(AdNetworkEnum.APPLOVIN, "al-i", null), recorder);
        show(network, activity, "a1", AdTypeEnum.INTERSTITIAL, null, "al-i", recorder);
        request(network, activity, "a2", AdTypeEnum.REWARDED_VIDEO, zone(AdNetworkEnum.APPLOVIN, "al-r", null), recorder);
        show(network, activity, "a2", AdTypeEnum.REWARDED_VIDEO, null, "al-r", recorder);
        FrameLayout container = new FrameLayout(activity);
        request(network, activity, "a3", AdTypeEnum.STANDARD_BANNER, zone(AdNetworkEnum.APPLOVIN, "al-b", null), recorder);
        show(network, activity, "a3", AdTypeEnum.STANDARD_BANNER, container, "al-b", recorder);
        assertEquals(Arrays.asList("loaded al-i", "opened al-i", "closed al-i",
                "loaded al-r", "opened al-r", "rewarded al-r", "closed al-r",
                "loaded al-b", "opened al-b"), recorder.events);
        // The banner is added to the container as an AppLovinAdView child.
        assertTrue(container.getChildAt(0) instanceof AppLovinAdView);
        recorder.events.clear();

        // "a2" was already shown in the previous phase, so showing it again reports that the ad is
        // not ready.
        show(network, activity, "a2", AdTypeEnum.REWARDED_VIDEO, null, "al-r", recorder);
        // A plain AdNetworkResponse stored under "a1" fails the adapter's type check. An
        // AppLovinAdResponse wrapping a null ad then gets past that check and fails the null check
        // instead.
        network.getResponses().put("a1", new AdNetworkResponse("al-i"));
        show(network, activity, "a1", AdTypeEnum.INTERSTITIAL, null, "al-i", recorder);
        network.getResponses().put("a1", new AppLovinAdResponse((AppLovinAd) null, "al-i"));
        show(network, activity, "a1", AdTypeEnum.INTERSTITIAL, null, "al-i", recorder);
        assertEquals(Arrays.asList("error Ad is not ready to display.",
                "error The Ad Response Is Not Instance of APPLOVIN", "error The Ad Is Null to Show!"), recorder.events);
    }
}
