/*
 * Single shared rectangle, changed in place rather than replaced, since the field is final.
 */
package app.ads;

import com.badlogic.gdx.math.Rectangle;


/**
 * The menu handle at the right screen edge, copied by PausePanel.layout(); the HUD keeps two
 * thirds of its width clear.
 */
public final class Toolbar {
    public static final Rectangle button = new Rectangle();
}
