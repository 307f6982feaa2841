// Stand-in for libGDX's OrthographicCamera under the game's name.
package gfx;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class ScreenCamera extends OrthographicCamera {
    public ScreenCamera(float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
    }
}
