/*
 * Groups four public Rectangle fields, each null until a caller assigns it.
 */
package app.game;

import com.badlogic.gdx.math.Rectangle;


public final class Pile {
    public Rectangle pileArea;
    public Rectangle cardArea;
    public Rectangle dropArea;

    public Rectangle hitArea;

    public Pile() {
    }
}
