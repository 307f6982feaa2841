// Stand-in for Firebase Remote Config's ConfigMetadataClient: fetch settings and times in SharedPreferences a.
package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigMetadata {
    public final SharedPreferences a;

    public ConfigMetadata(Context context) {
        this.a = context.getSharedPreferences("frc_default_settings", Context.MODE_PRIVATE);
    }
}
