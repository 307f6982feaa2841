// Stand-in for libGDX's Rectangle under the game's name.
package geom;

import com.badlogic.gdx.math.Rectangle;

public class Rect2 extends Rectangle {
    public Rect2() {
    }

    public Rect2(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public Rect2(Rectangle rect) {
        super(rect);
    }
}
