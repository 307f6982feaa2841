// Stand-in for a libGDX class the game builds once into Assets.spriteBatch and never reads; which class it was is not known.
package com.badlogic.gdx.graphics.g2d;

public class e_2 {
}
