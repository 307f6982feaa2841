// Stand-in for libGDX's Vector3 under the game's name (a touch point unprojected through the camera).
package geom;

import com.badlogic.gdx.math.Vector3;

public class Point extends Vector3 {
}
