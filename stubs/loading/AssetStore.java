// Stand-in for libGDX's AssetManager with copies of the load counters LoadingScreen reads.
package loading;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.Field;

public class AssetStore extends AssetManager {
    /** toLoad, loaded and peakTasks as of the last load() or update(); tasks is the manager's own task stack. */
    public int toLoad;
    public int loaded;
    public int peakTasks;
    public final Array<?> tasks;

    public AssetStore() {
        tasks = (Array<?>) field("tasks");
    }

    @Override
    public synchronized <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
        super.load(fileName, type, parameter);
        counters();
    }

    @Override
    public synchronized boolean update() {
        try {
            return super.update();
        } finally {
            counters();
        }
    }

    private void counters() {
        toLoad = (Integer) field("toLoad");
        loaded = (Integer) field("loaded");
        peakTasks = (Integer) field("peakTasks");
    }

    private Object field(String name) {
        try {
            Field field = AssetManager.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (ReflectiveOperationException ex) {
            throw new GdxRuntimeException(ex);
        }
    }
}
