// Stand-in for Firebase Remote Config's ConfigFetchHttpClient: no server is reachable, so every fetch fails.
package remoteconfig;

import com.google.firebase.remoteconfig.internal.b_2;

import java.io.IOException;
import java.util.Map;

public class ConfigFetchClient {
    public b_2 fetch(Map headers) throws IOException {
        throw new IOException("Remote Config server unreachable");
    }
}
