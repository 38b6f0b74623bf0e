/*
 * Keeps one shared registry that maps each network to its provider. A network gets a provider on
 * its first registration. Later registrations of the same network keep the existing one. Every
 * method is synchronized, so registration and lookup from several threads see one consistent map.
 */
package ir.tapsell.plus.registry.core;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.registry.provider.AdTypeProvider;

import java.util.EnumMap;
import java.util.Map;

/**
 * One provider for each registered network.
 */
public class AdNetworkRegistry {
    /**
     * Created lazily on the first getInstance call. The synchronized getter keeps that to one
     * instance.
     */
    private static AdNetworkRegistry instance;

    /**
     * An EnumMap keyed by the network enum, iterated in the enum's declared order. It rejects null
     * keys.
     */
    private final Map<AdNetworkEnum, AdTypeProvider<?>> providers = new EnumMap<>(AdNetworkEnum.class);

    public static synchronized AdNetworkRegistry getInstance() {
        if (instance == null) {
            instance = new AdNetworkRegistry();
        }
        return instance;
    }

    public synchronized void registerAdNetwork(AdNetworkEnum adNetwork) {
        // Registering an already known network does nothing, so its provider and any options it
        // holds are kept.
        if (!providers.containsKey(adNetwork)) {
            providers.put(adNetwork, new AdTypeProvider<>());
        }
    }

    /**
     * Returns null for a network that was never registered.
     */
    public synchronized AdTypeProvider<?> getProvider(AdNetworkEnum adNetwork) {
        return providers.get(adNetwork);
    }
}
