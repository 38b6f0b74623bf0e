package http;

import network.ApiClient;

/** The SDK's API clients; there is one. */
public final class ClientRegistry {

    public static final ApiClient DEFAULT = new ApiClient();

    private ClientRegistry() {
    }
}
