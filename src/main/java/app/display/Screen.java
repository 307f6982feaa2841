/*
 * Global static screen metrics that layout and drawing code read directly. Every value is in
 * pixels except sizeClass, scaleFactor and the flag. Every number starts at 0, except scaleFactor
 * at 1, and boardRect starts null, so they must be filled before any layout runs.
 */
package app.display;

import com.badlogic.gdx.math.Rectangle;


/**
 * Screen metrics in pixels, filled by Solitaire.onCreate before the game view starts.
 */
public final class Screen {
    public static int width;
    public static int height;
    /** Size class 0-4; picks card size, fonts, atlas and panel layouts. */
    public static int sizeClass;

    /** x of the first card column; seven columns and six gaps are centred. */
    public static int marginLeft;
    /** Distance from the top edge to the top card row. */
    public static int marginTop;
    public static int rowTopPadding;
    /** Gap between card columns. */
    public static int columnGap;
    public static int margin;

    /** Draw-three: offset between fanned waste cards, and the stock's distance from the edge. */
    public static int fanStep;
    public static int fannedMarginX;

    /** HUD slide speed in pixels per second. */
    public static int slideSpeed;

    /** Extra top inset that layouts placed by fixed offsets add to stay below the top row. */
    public static boolean ignoreInset;
    public static int topInset;

    /**
     * The only field with a non-zero default.
     */
    public static float scaleFactor = 1.0F;
    public static Rectangle boardRect;
}
