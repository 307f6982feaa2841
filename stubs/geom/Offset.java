// Stand-in for libGDX's Vector2 under the game's name.
package geom;

import com.badlogic.gdx.math.Vector2;

public class Offset extends Vector2 {
    public Offset() {
    }

    public Offset(float x, float y) {
        super(x, y);
    }
}
