// Stand-in for libGDX's SpriteBatch under its shortened name, for Hud, which writes quads straight into the batch: m switchTexture, and the batch state it reads and writes.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Affine2;

public class n_2 extends SpriteBatch {
    /** drawing, vertices, idx, lastTexture and the packed colour. They are copied out after every batch call, and u is taken back before the next one. */
    public boolean w;
    /**
     * t is the batch's own vertices array, not a copy, so quads written into it land in the batch;
     * the index in u must then be advanced past them.
     */
    public final float[] t;
    public int u;
    public Texture v;
    public float H;

    public n_2() {
        t = vertices;
        out();
    }

    public void m(Texture texture) { idx = u; switchTexture(texture); out(); }

    private void out() {
        // Unlike SpriteBatch's own fields, w, v and H are only mirrors: assigning them changes
        // nothing in the batch, and the next call overwrites them.
        w = drawing;
        u = idx;
        v = lastTexture;
        H = getPackedColor();
    }

    @Override public void begin() { super.begin(); out(); }
    @Override public void end() { idx = u; super.end(); out(); }
    @Override public void flush() { idx = u; super.flush(); out(); }
    @Override public void setColor(Color tint) { super.setColor(tint); out(); }
    @Override public void setColor(float r, float g, float b, float a) { super.setColor(r, g, b, a); out(); }
    @Override public void setPackedColor(float packedColor) { super.setPackedColor(packedColor); out(); }

    @Override public void draw(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) { idx = u; super.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY); out(); }
    @Override public void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) { idx = u; super.draw(texture, x, y, width, height, srcX, srcY, srcWidth, srcHeight, flipX, flipY); out(); }
    @Override public void draw(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) { idx = u; super.draw(texture, x, y, srcX, srcY, srcWidth, srcHeight); out(); }
    /**
     * this.u because the parameter u shadows the field here.
     */
    @Override public void draw(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) { idx = this.u; super.draw(texture, x, y, width, height, u, v, u2, v2); out(); }
    @Override public void draw(Texture texture, float x, float y) { idx = u; super.draw(texture, x, y); out(); }
    @Override public void draw(Texture texture, float x, float y, float width, float height) { idx = u; super.draw(texture, x, y, width, height); out(); }
    @Override public void draw(Texture texture, float[] spriteVertices, int offset, int count) { idx = u; super.draw(texture, spriteVertices, offset, count); out(); }
    @Override public void draw(TextureRegion region, float x, float y) { idx = u; super.draw(region, x, y); out(); }
    @Override public void draw(TextureRegion region, float x, float y, float width, float height) { idx = u; super.draw(region, x, y, width, height); out(); }
    @Override public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) { idx = u; super.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation); out(); }
    @Override public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, boolean clockwise) { idx = u; super.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation, clockwise); out(); }
    @Override public void draw(TextureRegion region, float width, float height, Affine2 transform) { idx = u; super.draw(region, width, height, transform); out(); }
}
