// Stand-in for UMP's consent-info requester: sends the built request to the consent server over HTTP and keeps
// its answer. The server's address comes from the system property consent.server (default: this machine).
package consent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.consent.AppInfo;
import app.consent.ConsentConfig;
import app.consent.ConsentFormHost;
import app.consent.ConsentFormPrefs;
import app.consent.CutoutRect;
import app.consent.FactoryProvider;
import app.consent.FormStore;
import app.consent.SerialExecutor;

import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.cf0;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.solririo.androary.solitaire.Solitaire;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConsentRequester {
    public final SerialExecutor executor;
    public final FactoryProvider requestFactory;
    public final ConsentFormPrefs prefs;
    public final FormStore store;
    public final ConsentFormHost host;

    public ConsentRequester(SerialExecutor executor, FactoryProvider requestFactory, ConsentFormPrefs prefs,
            FormStore store, ConsentFormHost host) {
        this.executor = executor;
        this.requestFactory = requestFactory;
        this.prefs = prefs;
        this.store = store;
        this.host = host;
    }

    public static String serverUrl() {
        return System.getProperty("consent.server", "http://localhost:8300");
    }

    /**
     * Builds the request (which fails with code 3 without a manifest application ID) and posts it. A valid
     * answer's statuses are stored and the answer kept; when it names a form, the form is loaded next. An
     * unreachable server (code 2) or an error answer (code 1) throws and leaves everything as it was.
     */
    public final void request(Solitaire activity, at parameters) throws Exception {
        ConsentConfig request = requestFactory.get().createRequest(activity, parameters);
        JSONObject answer = new JSONObject(exchange(serverUrl() + "/consent", toJson(request).toString()));
        prefs.saveStatus(answer.getInt("consent_status"), answer.getInt("privacy_options_status"));
        store.privacyForm.set(answer);
        if (answer.has("form")) {
            host.executor.execute(new cf0(3, host));
        }
    }

    static JSONObject toJson(ConsentConfig request) throws Exception {
        JSONArray debug = new JSONArray();
        for (Object item : request.debugModes) {
            debug.put(item.toString());
        }
        JSONArray cutouts = new JSONArray();
        for (Object o : (List) request.screenInfo.d) {
            CutoutRect rect = (CutoutRect) o;
            cutouts.put(new JSONArray().put(rect.left).put(rect.top).put(rect.right).put(rect.bottom));
        }
        AppInfo app = request.appInfo;
        return new JSONObject()
                .put("app_id", request.appId)
                .put("debug", debug)
                .put("stored", new JSONObject(request.storedValues))
                .put("under_age", request.underAge)
                .put("language", request.languageTag)
                .put("device", new JSONObject().put("os_type", request.deviceInfo.osType)
                        .put("sdk", request.deviceInfo.sdkVersion).put("model", request.deviceInfo.model))
                .put("screen", new JSONObject().put("width", request.screenInfo.a).put("height", request.screenInfo.b)
                        .put("density", request.screenInfo.c).put("cutouts", cutouts))
                .put("app", new JSONObject().put("package", app.packageName).put("name", app.appName)
                        .put("version", app.version));
    }

    /** GETs url, or POSTs body to it when there is one; returns the answer's body. */
    public static String exchange(String url, String body) throws zzg {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String answer = in == null ? "" : ConsentServer.read(in);
            if (code >= 400) {
                throw new zzg(1, "Invalid response from server: " + code + " " + answer);
            }
            return answer;
        } catch (IOException e) {
            throw new zzg(2, "Error making request: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
