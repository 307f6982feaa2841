package app.ads;

import geom.Rect2;

/**
 * The menu handle at the right screen edge, copied by PausePanel.layout(); the HUD keeps two
 * thirds of its width clear.
 */
public final class Toolbar {
    public static final Rect2 button = new Rect2();
}
