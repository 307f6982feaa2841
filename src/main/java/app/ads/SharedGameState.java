package app.ads;

import geom.Rect2;

import java.util.ArrayList;

/**
 * Shared static game state.
 */
public final class SharedGameState {
   /**
    * All fields are static and mutable; each Rect2 is created once at class load.
    */
   public static final ArrayList items = new ArrayList();
   public static Rect2 gameTimer = new Rect2();
   public static Rect2 undoTimer = new Rect2();
   public static Rect2 hintTimer = new Rect2();
   public static Rect2 pauseTimer = new Rect2();
   public static boolean ready = false;
   public static boolean paused = false;

}
