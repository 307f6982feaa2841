// Stand-in for Firebase Remote Config's ConfigFetchHttpClient: posts a fetch to the server named by the system
// property ConfigServer.URL_PROPERTY and returns the entries it answers. With no server set, every fetch fails.
package remoteconfig;

import com.google.firebase.remoteconfig.internal.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetchClient {
    public b_2 fetch(Map headers) throws IOException {
        String url = System.getProperty(ConfigServer.URL_PROPERTY);
        if (url == null) {
            throw new IOException("Remote Config server unreachable");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Timeouts are five seconds in this stub, where the library's default fetch timeout is
            // 60 seconds.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            for (Object header : headers.entrySet()) {
                Map.Entry entry = (Map.Entry) header;
                connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                // The body is always an empty JSON object, where the library sends the app's
                // identifiers and SDK details.
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote Config server answered " + connection.getResponseCode());
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            b_2.a_2 builder = b_2.c();
            JSONObject entries = new JSONObject(body).optJSONObject("entries");
            builder.a = entries != null ? entries : new JSONObject();
            return builder.a();
        } catch (JSONException e) {
            throw new IOException("Remote Config server sent no JSON", e);
        } finally {
            connection.disconnect();
        }
    }
}
