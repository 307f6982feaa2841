// Stand-in for libGDX's Sprite under its shortened name: o setBounds, n setAlpha, c setRegion, e draw with alpha, q setColor; k l m = x y width (copies kept in step).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class m_2 extends Sprite {
    public float k;
    public float l;
    public float m;

    public m_2() {
    }

    public m_2(TextureRegion region) {
        super(region);
    }

    public void o(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }

    public void n(float alpha) {
        setAlpha(alpha);
    }

    public void c(TextureRegion region) {
        setRegion(region);
    }

    public void e(Batch batch, float alphaModulation) {
        draw(batch, alphaModulation);
    }

    public void q(Color tint) {
        setColor(tint);
    }

    private void bounds() {
        k = getX();
        l = getY();
        m = getWidth();
    }

    @Override public void setBounds(float x, float y, float width, float height) { super.setBounds(x, y, width, height); bounds(); }
    @Override public void setSize(float width, float height) { super.setSize(width, height); bounds(); }
    @Override public void setPosition(float x, float y) { super.setPosition(x, y); bounds(); }
    @Override public void setX(float x) { super.setX(x); bounds(); }
    @Override public void setY(float y) { super.setY(y); bounds(); }
}
