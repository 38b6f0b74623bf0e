/*
 * Runs the client from ApiClientFactory against LocalAdServer to check token handling. A 401 on a
 * suggestions request should lead to one GET /token, then one retry that carries the new token.
 * Later requests should send the stored token from the start. setUp runs in a fixed order: the
 * server is reset, SdkPreferences is initialised before the developer key is saved in it, and
 * ApiKeyStore is loaded last.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.LocalAdServer;
import config.ApiKeyStore;
import ir.tapsell.sdk.SdkPreferences;
import ir.tapsell.sdk.SdkTestSupport;
import ir.tapsell.sdk.api.ApiService;
import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.requestModels.RequestAdSuggestionJsonParams;
import ir.tapsell.sdk.models.suggestionList.SuggestionListDirectResponseModel;
import log.Logger2;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientFactoryTest {

    private LocalAdServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.reset();
        Application app = RuntimeEnvironment.getApplication();
        SdkPreferences.getInstance().init(app);
        SdkPreferences.getInstance().saveString("developer-key", "developer-1");
        ApiKeyStore.instance = new ApiKeyStore(app, "developer-1");
        ApiKeyStore.instance.load();
        // LocalAdServer answers 400 for a zone without a "zone." setting; this one gives the zone
        // direct ads of creative type VIDEO.
        server.settings.put("zone.video-zone", "VIDEO");
    }

    @After
    public void tearDown() {
        // stop also clears the system property that points the clients at this server.
        server.stop();
    }

    private Response<SuggestionListDirectResponseModel> requestSuggestions() throws Exception {
        // The result of createApi is cast to ApiService, and execute runs the Retrofit call
        // synchronously on the test thread.
        return ((ApiService) ApiClientFactory.createApi()).getAllSuggestions(Logger2.getAuthorization(), "TAPSELL",
                new RequestAdSuggestionJsonParams("video-zone", CacheTypeEnum.CACHED, "user-1", null)).execute();
    }

    @Test
    public void anUnauthorizedRequestGetsATokenAndIsRetriedWithIt() throws Exception {
        // The first call has no token yet, so the server answers 401; the second is expected to
        // succeed at once with the stored token.
        assertTrue(requestSuggestions().isSuccessful());
        assertTrue(requestSuggestions().isSuccessful());

        String token = SdkPreferences.getInstance().getString("authorization");
        assertEquals(token, Logger2.token);
        // There are four requests in order: the unauthorized attempt, the token fetch, its retry,
        // then the second call with no new fetch.
        assertEquals("[POST /suggestions/direct, GET /token, POST /suggestions/direct, POST /suggestions/direct]",
                server.requests.stream().map(r -> r.split("\n")[0]).collect(java.util.stream.Collectors.toList()).toString());
        // Header maps line up with the requests by index: 0 is the first attempt, while 2 and 3
        // are the two calls that carry the token.
        assertFalse(server.headers.get(0).containsKey("authorization"));
        assertEquals(token, server.headers.get(2).get("authorization").get(0));
        assertEquals(token, server.headers.get(3).get("authorization").get(0));
        // Every request, the token fetch included, must carry the user agent from ApiKeyStore.
        for (Map<String, List<String>> headers : server.headers) {
            assertEquals(ApiKeyStore.instance.userAgent, headers.get("User-Agent").get(0));
        }
        assertTrue(ApiKeyStore.instance.userAgent.contains(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void withoutANewTokenTheRequestIsNotRetried() throws Exception {
        // The server now issues tokens only for developer-2, so the saved developer-1 gets a 403
        // from /token.
        server.settings.put("developerKey", "developer-2");

        Response<SuggestionListDirectResponseModel> response = requestSuggestions();

        assertEquals(401, response.code());
        // Only the failed call and the token fetch are made: without a token there is no retry,
        // and the caller sees the original 401.
        assertEquals(2, server.requests.size());
        assertNull(Logger2.token);
    }
}
