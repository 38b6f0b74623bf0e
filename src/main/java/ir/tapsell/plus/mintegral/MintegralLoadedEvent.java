/*
 * Load result handed to the base handler. The zone-only constructor, used by both fullscreen
 * adapters, leaves the ids and banner view null; the three-argument form carries a banner view.
 */
package ir.tapsell.plus.mintegral;

import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import ir.tapsell.plus.adnetwork.AdNetworkResponse;

public class MintegralLoadedEvent extends AdNetworkResponse {
    private MBridgeIds ids;
    private MBBannerView bannerView;

    public MintegralLoadedEvent(MBBannerView bannerView, MBridgeIds mbridgeIds, String zoneId) {
        super(zoneId);
        this.ids = mbridgeIds;
        this.bannerView = bannerView;
    }

    public MintegralLoadedEvent(String zoneId) {
        super(zoneId);
    }

    public MBBannerView getBannerView() {
        return bannerView;
    }
}
