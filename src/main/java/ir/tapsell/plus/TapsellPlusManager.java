/*
 * Sends each waterfall step to the ad network named by its zone, keeping one AdNetwork object per
 * network in a map. The private constructor reads the context from AppConfig, so
 * AppConfig.initialize has to run before the first getInstance call. Requests are keyed by
 * ZoneModel.getName(), while shows and destroys are keyed by the AdNetworkEnum the caller passes.
 * A network with no entry gets a plain AdNetwork, which is made once and then reused.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import ir.tapsell.plus.adcolony.AdColonyNetwork;
import ir.tapsell.plus.adnetwork.AdNetwork;
import ir.tapsell.plus.adnetwork.AdNetworkShowCallback;
import ir.tapsell.plus.adnetwork.AdRequestCallback2;
import ir.tapsell.plus.applovin.AppLovinAdNetwork;
import ir.tapsell.plus.config.AppConfig;
import ir.tapsell.plus.facebook.FacebookAdNetwork;
import ir.tapsell.plus.mintegral.MintegralAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds one AdNetwork per network and hands each waterfall step to the network of its zone. A
 * network with no adapter added gets the plain AdNetwork, which refuses as unsupported.
 */
public class TapsellPlusManager {

    /**
     * Created lazily by getInstance, which is synchronized, so two threads racing on the first
     * call still share one manager.
     */
    private static TapsellPlusManager instance;

    /**
     * One entry per network, because EnumMap keys are the enum constants; for example APPLOVIN
     * maps to the AppLovinAdNetwork added in the constructor.
     */
    private final Map<AdNetworkEnum, AdNetwork> adNetworks = new EnumMap<>(AdNetworkEnum.class);

    /**
     * Adds the adapters, which initialize their SDKs with the ids in AppConfig.settings.
     */
    private TapsellPlusManager() {
        // Stays null if AppConfig was never initialized, and then every adapter below is built
        // with a null context.
        Context context = AppConfig.getInstance().getContext();
        addAdNetwork(new AppLovinAdNetwork(context));
        addAdNetwork(new FacebookAdNetwork(context));
        addAdNetwork(new MintegralAdapter(context));
        addAdNetwork(new AdColonyNetwork());
    }

    public static synchronized TapsellPlusManager getInstance() {
        if (instance == null) {
            instance = new TapsellPlusManager();
        }
        return instance;
    }

    public void addAdNetwork(AdNetwork adNetwork) {
        // Keyed by the network the adapter reports, so a second adapter for the same network
        // replaces the first, including a plain AdNetwork made earlier by getAdNetwork.
        adNetworks.put(adNetwork.getAdNetwork(), adNetwork);
    }

    private AdNetwork getAdNetwork(AdNetworkEnum adNetworkEnum) {
        AdNetwork adNetwork = adNetworks.get(adNetworkEnum);
        // No adapter was added for this network, so a plain AdNetwork tagged with it is made and
        // stored, and later calls get this same object.
        if (adNetwork == null) {
            adNetwork = new AdNetwork();
            adNetwork.setAdNetwork(adNetworkEnum);
            adNetworks.put(adNetworkEnum, adNetwork);
        }
        return adNetwork;
    }

    public void requestAd(Application application, Activity activity, AdRequestParameters params,
                          ZoneModel zone, AdRequestCallback2 callback) {
        // The zone's network name picks the adapter, and the zone itself is passed on so the
        // adapter gets its own zone id and extra parameters.
        getAdNetwork(zone.getName()).requestAd(activity, params, zone, callback);
    }

    public void showAd(Application application, AdNetworkEnum adNetworkEnum, Activity activity,
                       ShowParameter params, String zoneId, AdTypeEnum adType,
                       AdNetworkShowCallback callback) {
        getAdNetwork(adNetworkEnum).showAd2(activity, params, zoneId, adType, callback);
    }

    public void destroyStandardBanner(String zoneLocalId, AdNetworkEnum adNetworkEnum, ViewGroup adView) {
        getAdNetwork(adNetworkEnum).destroyStandardBanner(zoneLocalId, adView);
    }

    public void destroyNativeBanner(String zoneLocalId, AdNetworkEnum adNetworkEnum) {
        getAdNetwork(adNetworkEnum).destroyNativeAd(zoneLocalId);
    }

    public void destroyNonBannerAd(String zoneLocalId, AdNetworkEnum adNetworkEnum) {
        getAdNetwork(adNetworkEnum).removeAd(zoneLocalId);
    }
}
