package core;

import geom.Rect2;

import java.util.ArrayList;

/**
 * Display cutouts and rounded screen corners, in bottom-left coordinates.
 */
public final class DisplayCutouts {
   /**
    * All fields are static and mutable; each Rect2 is created once at class load.
    */
   public static final ArrayList cutouts = new ArrayList();
   public static Rect2 topLeft = new Rect2();
   public static Rect2 topRight = new Rect2();
   public static Rect2 bottomLeft = new Rect2();
   public static Rect2 bottomRight = new Rect2();
   public static boolean initialized = false;
   public static boolean paused = false;

}
