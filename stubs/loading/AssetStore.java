// Stand-in for libGDX's AssetManager: adds the loaders for the game's texture, atlas and sound types, load(type, name) and loadWithParameters = load, setSuffixLoader = setLoader, and copies of the load counters LoadingScreen reads.
package loading;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import gfx.ImageTexture;

import java.lang.reflect.Field;

import textures.TextureAssetLoader;
import textures.TextureAtlas;

public class AssetStore extends AssetManager {
    /** toLoad, loaded and peakTasks as of the last load() or update(); tasks is the manager's own task stack. */
    public int toLoad;
    public int loaded;
    public int peakTasks;
    public final Array<?> tasks;

    public AssetStore() {
        this(new InternalFileHandleResolver());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public AssetStore(FileHandleResolver resolver) {
        super(resolver);
        TextureAssetLoader textures = new TextureAssetLoader(resolver);
        setLoader(Texture.class, textures);
        setLoader(ImageTexture.class, (AssetLoader) textures);
        setLoader(TextureAtlas.class, (AssetLoader) new TextureAtlas.Loader(resolver));
        tasks = (Array<?>) field("tasks");
    }

    public <T> void load(Class<T> type, String fileName) {
        load(fileName, type);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T> void loadWithParameters(String fileName, Class<T> type, AssetLoaderParameters parameter) {
        load(fileName, type, parameter);
    }

    public <T, P extends AssetLoaderParameters<T>> void setSuffixLoader(Class<T> type, String suffix, AssetLoader<T, P> loader) {
        setLoader(type, suffix, loader);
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
