// Stand-in for libGDX's MathUtils under the game's name (the members the game calls).
package geom;

import com.badlogic.gdx.math.MathUtils;

public final class Trig {
    public static float cosDeg(float degrees) {
        return MathUtils.cosDeg(degrees);
    }

    public static float sinDeg(float degrees) {
        return MathUtils.sinDeg(degrees);
    }
}
