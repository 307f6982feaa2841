// Stand-in for libGDX's TextureRegion under its shortened name: a texture, b c d e = u v u2 v2 (copies kept in step with the region).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

import gfx.ImageTexture;

public class d0_2 extends TextureRegion {
    public ImageTexture a;
    public float b;
    public float c;
    public float d;
    public float e;

    public d0_2(Texture texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }

    public d0_2(TextureRegion region) {
        super(region);
    }

    /** Every setRegion form ends here, after the texture is set. */
    @Override
    public void setRegion(float u, float v, float u2, float v2) {
        super.setRegion(u, v, u2, v2);
        a = (ImageTexture) texture;
        b = this.u;
        c = this.v;
        d = this.u2;
        e = this.v2;
    }

    @Override
    public void setTexture(Texture texture) {
        super.setTexture(texture);
        a = (ImageTexture) texture;
    }
}
