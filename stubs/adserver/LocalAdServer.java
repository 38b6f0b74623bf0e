package adserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the ad servers the SDK pieces call (the Tapsell SDK's API, the Tapsell Plus API and
 * the crash-report store): one small HTTP server on this machine. Each answer is computed from the
 * request and the server's own settings; every request is recorded so that it can be read back.
 * <p>
 * Start it with {@link #start(int)}, then point the clients at it with the one setting they read
 * where their URLs are built: the system property {@value #SETTING}, set to {@link #baseUrl()}.
 */
public class LocalAdServer {

    /** The system property the clients read for their base URL; unset, they use their own hosts. */
    public static final String SETTING = "welvitor.adServer";

    /** The server's settings, by name: what it answers is computed from these and the request. */
    public final Map<String, String> settings = new ConcurrentHashMap<>();

    /** Each request as "METHOD path" followed by its body, in the order received. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    /** Each request's headers, in the same order as {@link #requests}. */
    public final List<Map<String, List<String>>> headers = new CopyOnWriteArrayList<>();

    private static final Gson GSON = new Gson();

    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    private final AtomicInteger issued = new AtomicInteger();

    private final HttpServer server;

    private LocalAdServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at the given port (0 for any free one) and sets {@value #SETTING}. */
    public static LocalAdServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        LocalAdServer server = new LocalAdServer(http);
        http.createContext("/", server::dispatch);
        http.start();
        System.setProperty(SETTING, server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        System.clearProperty(SETTING);
        server.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        headers.add(exchange.getRequestHeaders());
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (body.isEmpty() ? "" : "\n" + body));
        int[] status = {200};
        String answer = sdkAnswer(exchange.getRequestHeaders(), path, body, status);
        if (answer == null) {
            answer = answer(exchange.getRequestMethod(), path, body);
        }
        if (answer == null) {
            // Not found, under the names both clients' error models read.
            status[0] = 404;
            JsonObject error = new JsonObject();
            String reason = "No answer for " + exchange.getRequestMethod() + " " + path;
            error.addProperty("name", reason);
            error.addProperty("message", reason);
            answer = error.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status[0], bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The Tapsell SDK's API, or null for another path; status[0] takes an error's code. Settings:
     * "developerKey" (when set, the only key given a token), "iabEnabled", "sentryUrl",
     * "zone.ZONE" (the creative type of the zone's direct ads; a zone without it is unknown) and
     * "expiration.ZONE" (how long its ads may wait to be shown, in ms).
     */
    private String sdkAnswer(Headers headers, String path, String body, int[] status) {
        switch (path) {
            case "/token":
                String key = headers.getFirst("developer-key");
                String allowed = settings.get("developerKey");
                if (key == null || key.isEmpty() || (allowed != null && !allowed.equals(key))) {
                    status[0] = 403;
                    return "{\"message\":\"Unknown developer key.\"}";
                }
                String token = "token-" + issued.incrementAndGet();
                issuedTokens.add(token);
                return "{\"token\":\"" + token + "\"}";
            case "/sdk/configuration":
                return "{\"iabEnabled\":" + Boolean.parseBoolean(settings.get("iabEnabled"))
                        + ",\"sentryUrl\":" + (settings.containsKey("sentryUrl") ? "\"" + settings.get("sentryUrl") + "\"" : null) + "}";
            case "/suggestions/direct":
            case "/suggestions/native-banner":
                if (!issuedTokens.contains(String.valueOf(headers.getFirst("authorization")))) {
                    status[0] = 401;
                    return "{\"message\":\"Invalid token.\"}";
                }
                String zoneId = JsonParser.parseString(body).getAsJsonObject().get("zoneId").getAsString();
                String creativeType = settings.get("zone." + zoneId);
                if (creativeType == null) {
                    status[0] = 400;
                    return "{\"message\":\"Unknown zone: " + zoneId + "\"}";
                }
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("suggestionId",
                        UUID.nameUUIDFromBytes((zoneId + "#" + requests.size()).getBytes(StandardCharsets.UTF_8)).toString());
                JsonObject creative = new JsonObject();
                if (path.endsWith("direct")) {
                    creative.addProperty("type", creativeType);
                    if (settings.containsKey("expiration." + zoneId)) {
                        suggestion.addProperty("expirationTimeInMillis", Long.parseLong(settings.get("expiration." + zoneId)));
                    }
                } else {
                    suggestion.addProperty("iconUrl", baseUrl() + "images/" + zoneId + "-icon.png");
                    creative.addProperty("landscapeStaticImageUrl", baseUrl() + "images/" + zoneId + "-landscape.png");
                }
                suggestion.add("creative", creative);
                return "{\"suggestions\":[" + suggestion + "]}";
            default:
                return null;
        }
    }

    /** The JSON answer for an endpoint, or null for one this server does not know. */
    private String answer(String method, String path, String body) {
        return answerTapsellPlus(method, path, body);
    }

    /**
     * The Tapsell Plus API. Settings: "waterfall.ZONE" lists a zone's networks in order as
     * "NETWORK:networkZoneId[:unitId]" joined by commas; "european" is "true" inside the EU;
     * "config.NAME" is an SDK setting; "id.NETWORK" is a network's id for every app.
     */
    private String answerTapsellPlus(String method, String path, String body) {
        String[] parts = path.substring(1).split("/");
        if (method.equals("GET") && path.equals("/config")) {
            return "{\"settings\":" + GSON.toJson(prefixed("config.")) + "}";
        }
        if (method.equals("GET") && path.equals("/location/european")) {
            return "{\"result\":" + Boolean.parseBoolean(settings.get("european")) + "}";
        }
        if (method.equals("POST") && parts.length == 2 && parts[1].equals("ids")) {
            Map<String, String> ids = GSON.fromJson(body, new TypeToken<TreeMap<String, String>>() {}.getType());
            ids.putAll(prefixed("id."));
            return "{\"ids\":" + GSON.toJson(ids) + "}";
        }
        if (method.equals("POST") && parts.length == 3 && parts[0].equals("waterfall")) {
            String networks = settings.get("waterfall." + parts[2]);
            if (networks == null) {
                return null;
            }
            List<Map<String, Object>> zones = new ArrayList<>();
            for (String network : networks.split(",")) {
                String[] fields = network.trim().split(":");
                Map<String, Object> zone = new LinkedHashMap<>();
                zone.put("name", fields[0]);
                zone.put("zoneId", fields[1]);
                if (fields.length > 2) {
                    zone.put("extraParams", Collections.singletonMap("unitId", fields[2]));
                }
                zones.add(zone);
            }
            Map<String, Object> waterfall = new LinkedHashMap<>();
            waterfall.put("requestId", parts[1] + "-" + parts[2] + "-" + requests.size());
            waterfall.put("waterfall", zones);
            return GSON.toJson(waterfall);
        }
        if (method.equals("POST") && (path.equals("/sdk-error-log") || path.startsWith("/event/request/")
                || path.startsWith("/event/impression/"))) {
            return "{}";
        }
        if (method.equals("POST") && parts.length == 3 && parts[0].equals("api") && parts[2].equals("store")) {
            Map<?, ?> event = GSON.fromJson(body, Map.class);
            return "{\"id\":" + GSON.toJson(event.get("event_id")) + "}";
        }
        return null;
    }

    /** The settings whose names start with prefix, without it. */
    private Map<String, String> prefixed(String prefix) {
        Map<String, String> found = new TreeMap<>();
        settings.forEach((name, value) -> {
            if (name.startsWith(prefix)) {
                found.put(name.substring(prefix.length()), value);
            }
        });
        return found;
    }
}
