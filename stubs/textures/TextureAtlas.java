// Stand-in for libGDX's TextureAtlas with its shortened member name: a = findRegion, handing the region out as the game's TextureRegion type (d0_2).
package textures;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.d0_2;

public class TextureAtlas extends com.badlogic.gdx.graphics.g2d.TextureAtlas {
    public d0_2 a(String name) {
        AtlasRegion region = findRegion(name);
        return region == null ? null : new d0_2(region);
    }

    /** libGDX's atlas loader, with the loaded pages and regions moved into a TextureAtlas of this class. */
    public static class Loader extends TextureAtlasLoader {
        public Loader(FileHandleResolver resolver) {
            super(resolver);
        }

        @Override
        public TextureAtlas load(AssetManager manager, String fileName, FileHandle file, TextureAtlasParameter parameter) {
            com.badlogic.gdx.graphics.g2d.TextureAtlas loaded = super.load(manager, fileName, file, parameter);
            TextureAtlas atlas = new TextureAtlas();
            atlas.getTextures().addAll(loaded.getTextures());
            atlas.getRegions().addAll(loaded.getRegions());
            return atlas;
        }
    }
}
