// Stand-in for libGDX's TextureLoader: loads every texture the asset store is asked for as an ImageTexture.
package textures;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;

import gfx.ImageTexture;

public class TextureAssetLoader extends AsynchronousAssetLoader<Texture, TextureLoader.TextureParameter> {
    public TextureData data;

    public TextureAssetLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureLoader.TextureParameter parameter) {
        data = TextureData.Factory.loadFromFile(file, parameter == null ? null : parameter.format,
                parameter != null && parameter.genMipMaps);
        if (!data.isPrepared()) data.prepare();
    }

    @Override
    public Texture loadSync(AssetManager manager, String fileName, FileHandle file, TextureLoader.TextureParameter parameter) {
        ImageTexture texture = new ImageTexture(data);
        data = null;
        if (parameter instanceof AtlasParams) {
            texture.setFilter(((AtlasParams) parameter).minFilter, ((AtlasParams) parameter).magFilter);
        } else if (parameter != null) {
            texture.setFilter(parameter.minFilter, parameter.magFilter);
            texture.setWrap(parameter.wrapU, parameter.wrapV);
        }
        return texture;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureLoader.TextureParameter parameter) {
        return null;
    }

    /** TextureParameter with the filters as numbers, as ImageTexture.setFilter(int, int) takes them (default 1, Nearest). */
    public static class AtlasParams extends TextureLoader.TextureParameter {
        public int minFilter = 1;
        public int magFilter = 1;
    }
}
