/*
 * Lazily created singleton holding fixed lookups from stored status codes and location names to
 * their enum values; the maps are filled once in the constructor and only read afterwards.
 */
package ir.tapsell.plus.gdpr.storage;

import ir.tapsell.plus.gdpr.model.GdprLocation;
import ir.tapsell.plus.gdpr.model.GdprStatus;

import java.util.HashMap;
import java.util.Map;

public class GdprStatusRegistry {

    private static volatile GdprStatusRegistry instance;

    Map<Integer, GdprStatus> statusByCode = new HashMap<>();

    Map<String, GdprLocation> locationByName = new HashMap<>();

    /**
     * Codes 0, 1 and 2 map to unknown, decline and approved; any other code returns null.
     */
    public GdprStatus getStatus(int status) {
        return statusByCode.get(status);
    }

    public GdprLocation getLocation(String name) {
        return locationByName.get(name);
    }

    public static GdprStatusRegistry getInstance() {
        // The unsynchronized null test skips locking after the first call, and the volatile field
        // makes the finished instance visible to other threads.
        if(instance == null) {
            initInstance();
        }
        return instance;
    }

    private static synchronized void initInstance() {
        if (instance == null) {
            instance = new GdprStatusRegistry();
        }
    }

    private GdprStatusRegistry() {
        super();

        statusByCode.put(2, GdprStatus.GDPR_APPROVED);
        statusByCode.put(1, GdprStatus.GDPR_DECLINE);
        statusByCode.put(0, GdprStatus.GDPR_UNKNOWN);

        locationByName.put("GDPR_EU", GdprLocation.INSIDE_EU);
        locationByName.put("GDPR_OUTSIDE_EU", GdprLocation.OUTSIDE_EU);
    }

}
