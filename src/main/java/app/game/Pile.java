package app.game;

import geom.Rect2;

/**
 * Holds four rectangles describing a pile's areas and has no behaviour.
 */
public final class Pile {
    public Rect2 pileArea;
    public Rect2 cardArea;
    public Rect2 dropArea;

    public Rect2 hitArea;

    public Pile() {
    }
}
