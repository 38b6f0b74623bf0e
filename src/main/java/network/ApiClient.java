/*
 * Returns whatever ApiClientFactory.createApi gives, on every call, and caches nothing here.
 */
package network;

/** Hands out the SDK's API service, built by ApiClientFactory. */
public final class ApiClient {

    public static Object getService() {
        return ApiClientFactory.createApi();
    }
}
