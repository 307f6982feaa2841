package core;

import geom.Rect2;

import java.util.ArrayList;

/**
 * Display cutouts and rounded screen corners, in bottom-left coordinates. Corners stay empty
 * until the first inset pass fills them.
 */
public final class DisplayCutouts {
    public static final ArrayList cutouts = new ArrayList();
    public static Rect2 topLeft = new Rect2();
    public static Rect2 topRight = new Rect2();
    public static Rect2 bottomLeft = new Rect2();
    public static Rect2 bottomRight = new Rect2();
    public static boolean initialized;
}
