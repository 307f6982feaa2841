// Stand-in for FirebaseApp: the default app and its components, made on first use from the process's application.
package appcore;

import android.app.ActivityThread;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigProvider;

public final class AppRegistry {
    /** The default app; a new process starts without one. */
    public static AppRegistry instance;

    public final Map<Class<?>, Object> components = new HashMap<>();

    private AppRegistry(Application application) {
        components.put(RemoteConfigProvider.class, new RemoteConfigProvider(application));
    }

    public static synchronized AppRegistry getInstance() {
        // FirebaseApp.getInstance only throws when no default app exists; this stub instead builds
        // the default app from the current application.
        if (instance == null) {
            Application application = ActivityThread.currentApplication();
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            instance = new AppRegistry(application);
        }
        return instance;
    }

    /** Nothing deletes the default app here, so it is always usable. */
    public void checkNotDeleted() {
    }
}
