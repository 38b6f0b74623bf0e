/*
 * Tests the Mintegral adapter. It initializes the SDK only once the main looper runs, refuses
 * requests whose zone has no unit id, and loads and shows interstitial, rewarded and banner ads
 * for zones that carry one. It then checks the show errors for an ad already shown and for a
 * stored response that no request produced. The id and key go into the AppConfig singleton before
 * the adapter is built, and recorder.events is cleared between the two phases.
 */
package ir.tapsell.plus.mintegral;

import static ir.tapsell.plus.PlusTestSupport.request;
import static ir.tapsell.plus.PlusTestSupport.show;
import static ir.tapsell.plus.PlusTestSupport.zone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBBannerView;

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
public class MintegralAdapterTest {

    @Test
    public void initializesLaterThenLoadsAndShowsUnitsOfEachAdType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        AppConfig.getInstance().settings.mintegralId = "mintegral-id";
        AppConfig.getInstance().settings.mintegralKey = "mintegral-key";
        MintegralAdapter network = new MintegralAdapter(activity);
        // Building the adapter does not initialize the SDK by itself. Initialization is only seen
        // once the main looper has been idled.
        assertFalse(MBridgeSDK.isInitialized(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MBridgeSDK.isInitialized(activity));

        // The third argument to zone is the unit id. With null the request fails with "couldn't
        // find unit id", and the same zone with "unit-i" then loads.
        request(network, activity, "m1", AdTypeEnum.INTERSTITIAL, zone(AdNetworkEnum.MINTEGRAL, "mt-i", null), recorder);
        request(network, activity, "m2", AdTypeEnum.INTERSTITIAL, zone(AdNetworkEnum.MINTEGRAL, "mt-i", "unit-i"), recorder);
        show(network, activity, "m2", AdTypeEnum.INTERSTITIAL, null, "mt-i", recorder);
        request(network, activity, "m3", AdTypeEnum.REWARDED_VIDEO, zone(AdNetworkEnum.MINTEGRAL, "mt-r", null), recorder);
        request(network, activity, "m4", AdTypeEnum.REWARDED_VIDEO, zone(AdNetworkEnum.MINTEGRAL, "mt-r", "unit-r"), recorder);
        show(network, activity, "m4", AdTypeEnum.REWARDED_VIDEO, null, "mt-r", recorder);
        FrameLayout container = new FrameLayout(activity);
        request(network, activity, "m5", AdTypeEnum.STANDARD_BANNER, zone(AdNetworkEnum.MINTEGRAL, "mt-b", "unit-b"), recorder);
        show(network, activity, "m5", AdTypeEnum.STANDARD_BANNER, container, "mt-b", recorder);
        // In the expected order, each missing-unit error comes before the successful load of the
        // same zone with a unit id.
        String noUnit = "error onRequestFailed: couldn't find unit id.";
        assertEquals(Arrays.asList(noUnit, "loaded mt-i", "opened mt-i", "closed mt-i",
                noUnit, "loaded mt-r", "opened mt-r", "rewarded mt-r", "closed mt-r",
                "loaded mt-b", "opened mt-b"), recorder.events);
        // The banner is added to the container as an MBBannerView child.
        assertTrue(container.getChildAt(0) instanceof MBBannerView);
        recorder.events.clear();

        // "m2" has already been shown, so a second show reports that the ad is not ready.
        show(network, activity, "m2", AdTypeEnum.INTERSTITIAL, null, "mt-i", recorder);
        // A MintegralLoadedEvent placed under "m6" by hand, with no request behind it, makes the
        // show report that the ad is shown before being requested.
        network.getResponses().put("m6", new MintegralLoadedEvent("mt-i"));
        show(network, activity, "m6", AdTypeEnum.INTERSTITIAL, null, "mt-i", recorder);
        assertEquals(Arrays.asList("error Ad is not ready", "error Trying to show ad before requesting it."),
                recorder.events);
    }
}
