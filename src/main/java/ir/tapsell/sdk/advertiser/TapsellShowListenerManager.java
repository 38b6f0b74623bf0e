/*
 * Keeps the show listener of each ad by its suggestion id. The listener is registered before the
 * ad is shown, and notifyAdOpened later finds it by the ad's suggestion id. The shared map is
 * concurrent, so showing threads may subscribe and notify at the same time.
 */
package ir.tapsell.sdk.advertiser;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The show listeners of the ads being shown, by suggestion id. */
public final class TapsellShowListenerManager {

    private static final TapsellShowListenerManager instance = new TapsellShowListenerManager();

    /**
     * A ConcurrentHashMap rejects null keys and values, so a null suggestionId throws on put.
     */
    private final Map<String, TapsellAdShowListener> listeners = new ConcurrentHashMap<>();

    public static TapsellShowListenerManager getInstance() {
        return instance;
    }

    public void subscribeAdShowCallbacks(String suggestionId, TapsellAdShowListener listener) {
        // Skipping null listeners avoids the map's rejection of null values. A second listener for
        // the same id replaces the first.
        if (listener != null) {
            listeners.put(suggestionId, listener);
        }
    }

    public void notifyAdOpened(TapsellAd ad) {
        // The key is the UUID's text form, so subscribers must pass that same string for the
        // listener to be found. With no listener, nothing happens.
        TapsellAdShowListener listener = listeners.get(ad.getAdSuggestion().getSuggestionId().toString());
        if (listener != null) {
            listener.onOpened(ad);
        }
    }
}
