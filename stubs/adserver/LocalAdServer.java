package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (body.isEmpty() ? "" : "\n" + body));
        String answer = answer(exchange.getRequestMethod(), path, body);
        byte[] bytes = (answer == null ? "{\"error\":\"unknown endpoint\"}" : answer)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON answer for an endpoint, or null for one this server does not know. */
    private String answer(String method, String path, String body) {
        // Endpoints are added here by the issues that need them.
        return null;
    }
}
