/*
 * Static holder with no methods; all callers read and mutate these same shared instances.
 */
package core;


import com.badlogic.gdx.math.Rectangle;
import java.util.ArrayList;

/**
 * Display cutouts and rounded screen corners, in bottom-left coordinates.
 */
public final class DisplayCutouts {
   /**
    * All fields are static and mutable; each Rectangle is created once at class load.
    */
   public static final ArrayList cutouts = new ArrayList();
   /**
    * Each corner starts as an empty Rectangle; the references are not final, so a corner can be
    * swapped as well as edited.
    */
   public static Rectangle topLeft = new Rectangle();
   public static Rectangle topRight = new Rectangle();
   public static Rectangle bottomLeft = new Rectangle();
   public static Rectangle bottomRight = new Rectangle();
   public static boolean initialized = false;
   public static boolean paused = false;

}
