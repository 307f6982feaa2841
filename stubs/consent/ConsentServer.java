// Stand-in for the consent server: a small HTTP server on the loopback. POST /consent answers a consent-info
// request and GET /form serves the form the answer names, both by a plain rule from what they are sent.
package consent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentServer {
    /** Countries of the EEA: consent is required there. */
    static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO");
    static final String[] PURPOSES = {"UMP_CoMoAdUserDataPurposeConsentStatus",
            "UMP_CoMoAdPersonalizationPurposeConsentStatus", "UMP_CoMoAdStoragePurposeConsentStatus",
            "UMP_CoMoAnalyticsStoragePurposeConsentStatus"};

    public final HttpServer server;
    public final String url;
    /** The consent-info requests received, in order. */
    public final List<JSONObject> requests = new CopyOnWriteArrayList<>();

    private ConsentServer(HttpServer server) {
        this.server = server;
        this.url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** Starts on a free port of the loopback. */
    public static ConsentServer start() throws IOException {
        final ConsentServer consent = new ConsentServer(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        consent.server.createContext("/", consent::handle);
        consent.server.start();
        return consent;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestURI().getPath().equals("/form")) {
                String query = exchange.getRequestURI().getQuery();
                send(exchange, 200, form(query == null ? "" : query.replace("geo=", "")).toString());
            } else if (exchange.getRequestURI().getPath().equals("/consent")) {
                JSONObject request = new JSONObject(read(exchange.getRequestBody()));
                requests.add(request);
                JSONObject answer = answer(request);
                send(exchange, answer.has("error") ? 400 : 200, answer.toString());
            } else {
                send(exchange, 404, "{\"error\":\"Not found.\"}");
            }
        } catch (JSONException e) {
            send(exchange, 400, "{\"error\":\"Malformed request.\"}");
        }
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Consent and privacy options are required in a regulated geography; consent counts as obtained once
     * the request carries the purpose statuses a form choice stores. An unknown application ID is an error.
     */
    static JSONObject answer(JSONObject request) throws JSONException {
        JSONObject answer = new JSONObject();
        if (!request.optString("app_id").matches("ca-app-pub-\\d+~\\d+")) {
            return answer.put("error", "Invalid application ID: " + request.optString("app_id"));
        }
        String geo = geography(request);
        boolean regulated = !geo.equals("OTHER");
        JSONObject stored = request.optJSONObject("stored");
        boolean chosen = stored != null && stored.has(PURPOSES[0]);
        answer.put("consent_status", !regulated ? 1 : chosen ? 3 : 2);
        answer.put("privacy_options_status", regulated ? 3 : 2);
        if (regulated) {
            answer.put("form", "/form?geo=" + geo);
        }
        return answer;
    }

    /** A debug geography in the request wins; otherwise the region of its language tag decides. */
    static String geography(JSONObject request) {
        JSONArray debug = request.optJSONArray("debug");
        for (int i = 0; debug != null && i < debug.length(); i++) {
            switch (debug.optString(i)) {
                case "GEO_OVERRIDE_EEA":
                    return "EEA";
                case "GEO_OVERRIDE_REGULATED_US_STATE":
                    return "US_STATE";
                case "GEO_OVERRIDE_OTHER":
                case "GEO_OVERRIDE_NON_EEA":
                    return "OTHER";
            }
        }
        // The real consent service places a device by its network location, not by the language it
        // sends, so here a device whose language tag names an EEA region counts as EEA wherever it
        // is.
        return EEA.contains(Locale.forLanguageTag(request.optString("language")).getCountry()) ? "EEA" : "OTHER";
    }

    /**
     * Two choices. Consent writes granted purpose statuses and the purpose consents; no consent clears the
     * purpose consents and writes denied statuses. gdprApplies is 1 in the EEA.
     */
    static JSONObject form(String geo) throws JSONException {
        // The real service shows its consent form as a web page in a WebView, while this form is
        // JSON data of labelled choices, each a list of storage actions.
        int gdprApplies = geo.equals("EEA") ? 1 : 0;
        JSONObject granted = new JSONObject().put("IABTCF_gdprApplies", gdprApplies)
                .put("IABTCF_PurposeConsents", "1111111111");
        JSONObject denied = new JSONObject().put("IABTCF_gdprApplies", gdprApplies);
        for (String purpose : PURPOSES) {
            granted.put(purpose, 1);
            denied.put(purpose, 2);
        }
        JSONObject clear = new JSONObject().put("keys", new JSONArray().put("IABTCF_PurposeConsents"));
        return new JSONObject().put("title", "Your privacy choices").put("choices", new JSONArray()
                .put(new JSONObject().put("label", "Consent")
                        .put("actions", new JSONArray().put(action("write", granted))))
                .put(new JSONObject().put("label", "Do not consent")
                        .put("actions", new JSONArray().put(action("clear", clear)).put(action("write", denied)))));
    }

    static JSONObject action(String name, JSONObject args) throws JSONException {
        return new JSONObject().put("action", name).put("args", args);
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
