// Stand-in for libGDX's Intersector under the game's name (the member the game calls).
package collision;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public final class RectUtils {
    public static boolean overlaps(Rectangle r1, Rectangle r2) {
        return Intersector.overlaps(r1, r2);
    }
}
