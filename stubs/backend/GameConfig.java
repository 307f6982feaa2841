// Stand-in for libGDX's AndroidApplicationConfiguration: the settings Solitaire hands to createGameView.
package backend;

import com.badlogic.gdx.utils.GdxNativesLoader;

import lifecycle.DefaultCallbacks;

public class GameConfig {
    /** Sizes the game view (the resolution strategy). */
    public DefaultCallbacks applicationLifecycleListener;
    /** Loads libGDX's native code (the native loader). */
    public Builder buildConfig;
    public boolean useAccelerometer;
    public boolean useCompass;
    public boolean useImmersiveMode;

    public static class Builder {
        /** The natives come from the natives-desktop jars on the class path. */
        public void load() {
            GdxNativesLoader.load();
        }
    }
}
