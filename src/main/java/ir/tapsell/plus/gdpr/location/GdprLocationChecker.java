/*
 * Asks the server whether the device is in the EU, maps the answer to INSIDE_EU or OUTSIDE_EU,
 * stores it in preferences and reports it to the callback given at construction. On a server or
 * network error the callback gets UNKNOWN_LOCATION and the stored value stays as it was, because
 * only the two known locations are written. getSavedLocation reads the stored name back through
 * the status registry.
 */
package ir.tapsell.plus.gdpr.location;

import android.app.Activity;

import ir.tapsell.plus.PreferenceStore;
import ir.tapsell.plus.gdpr.model.GdprLocation;
import ir.tapsell.plus.gdpr.storage.GdprStatusRegistry;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.LocationEuropean;
import ir.tapsell.plus.network.ApiCallback;
import ir.tapsell.plus.network.ApiClient;

import okhttp3.Call;

public class GdprLocationChecker {

    GdprLocationCallback callback;

    public static GdprLocation getSavedLocation() {
        // An empty preference means nothing has been stored yet; a stored name missing from the
        // registry map yields null, not UNKNOWN_LOCATION.
        String name = PreferenceStore.getInstance().getString("PREF_GDPR_LOCATION", "");
        if (name != null && !name.isEmpty()) {
            return GdprStatusRegistry.getInstance().getLocation(name);
        }
        return GdprLocation.UNKNOWN_LOCATION;
    }

    public void checkLocation(final Activity activity) {

        // The request is enqueued on OkHttp, so these handlers, and the callback they call, run on
        // an OkHttp worker thread rather than the caller's thread.
        ApiClient.fetchEuropeanLocation(new ApiCallback<LocationEuropean, DefaultErrorModel>() {
            @Override
            public void onApiError(Call call, DefaultErrorModel error) {
                GdprLocation location = GdprLocation.UNKNOWN_LOCATION;
                saveLocation(location);
                callback.onLocationResult(activity, location);
            }

            @Override
            public void onSuccess(Call call, LocationEuropean europeanLocation) {
                onLocationReceived(activity, europeanLocation);
            }

            @Override
            public void onRequestError(Call call, Throwable t) {
                GdprLocation location = GdprLocation.UNKNOWN_LOCATION;
                saveLocation(location);
                callback.onLocationResult(activity, location);
            }
        });

    }

    public void onLocationReceived(Activity activity,
                                   LocationEuropean location) {
        GdprLocation gdprLocation;
        // For example, a result of true stores "GDPR_EU" and reports INSIDE_EU.
        if (location.result) {
            gdprLocation = GdprLocation.INSIDE_EU;
        } else {
            gdprLocation = GdprLocation.OUTSIDE_EU;
        }
        persistLocation(gdprLocation);
        callback.onLocationResult(activity, gdprLocation);
    }

    public static void saveLocation(GdprLocation gdprLocation) {
        persistLocation(gdprLocation);
    }

    public GdprLocationChecker(GdprLocationCallback callback) {
        super();

        this.callback = callback;
    }

    /**
     * Writes the names that the registry maps back in getSavedLocation; any other value, such as
     * UNKNOWN_LOCATION, writes nothing.
     */
    private static void persistLocation(GdprLocation gdprLocation) {
        if (gdprLocation == GdprLocation.INSIDE_EU) {
            PreferenceStore.getInstance().putString("PREF_GDPR_LOCATION", "GDPR_EU");
        } else if (gdprLocation == GdprLocation.OUTSIDE_EU) {
            PreferenceStore.getInstance().putString("PREF_GDPR_LOCATION", "GDPR_OUTSIDE_EU");
        }
    }
}
