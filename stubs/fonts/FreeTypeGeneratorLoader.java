// Stand-in for libGDX's FreeTypeFontGeneratorLoader under the game's name.
package fonts;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;

public class FreeTypeGeneratorLoader extends FreeTypeFontGeneratorLoader {
    public FreeTypeGeneratorLoader(FileHandleResolver resolver) {
        super(resolver);
    }
}
