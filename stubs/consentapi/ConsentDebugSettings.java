// Stand-in for UMP's ConsentDebugSettings: whether debug mode is on, built from the device ID and the test device list.
package consentapi;

import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    public final boolean debugEnabled;
    public final DebugSettingsBuilder builder;

    public ConsentDebugSettings(boolean debugEnabled, DebugSettingsBuilder builder) {
        this.debugEnabled = debugEnabled;
        this.builder = builder;
    }

    public static final class DebugSettingsBuilder {
        public final String deviceId;
        public final List<String> testDeviceIds = new ArrayList<>();

        public DebugSettingsBuilder(Context context) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            this.deviceId = id == null ? "emulator" : id;
        }
    }
}
