// Replacement for Firebase Remote Config's server: a small HTTP server on loopback that answers every fetch with
// the values it holds. ConfigFetchClient reaches it through the system property URL_PROPERTY.
package remoteconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class ConfigServer {
    /** The system property that holds the fetch address, e.g. http://127.0.0.1:PORT/fetch. */
    public static final String URL_PROPERTY = "remoteconfig.server.url";

    /** The parameters served, by key. */
    public final Map<String, String> values = new ConcurrentHashMap<>();
    /** How many fetches the server has answered. */
    public final AtomicInteger fetches = new AtomicInteger();
    private final HttpServer server;

    /** Listens on a free loopback port. */
    public ConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fetch", exchange -> {
            // The request body is read and dropped, so every fetch gets every held value with
            // state UPDATE, unlike the Remote Config backend, which answers per app and can reply
            // NO_CHANGE.
            try (InputStream in = exchange.getRequestBody()) {
                in.readAllBytes();
            }
            JSONObject answer = new JSONObject();
            try {
                answer.put("state", "UPDATE").put("entries", new JSONObject(values));
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            fetches.incrementAndGet();
        });
        server.start();
    }

    /** The address to put in URL_PROPERTY. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/fetch";
    }

    public void stop() {
        server.stop(0);
    }
}
