// Stand-in for libGDX's Texture under the game's name: data is the texture's TextureData, and setFilter takes the filters as numbers.
package gfx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public class ImageTexture extends Texture {
    public TextureData data;

    public ImageTexture(FileHandle file) {
        super(file);
    }

    public ImageTexture(TextureData data) {
        super(data);
    }

    @Override
    public void load(TextureData data) {
        super.load(data);
        this.data = data;
    }

    /** A filter number is its TextureFilter's ordinal plus one (1 Nearest, 2 Linear, ...). */
    public void setFilter(int minFilter, int magFilter) {
        setFilter(TextureFilter.values()[minFilter - 1], TextureFilter.values()[magFilter - 1]);
    }
}
