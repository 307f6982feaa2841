package com.badlogic.gdx.graphics.g2d;

/**
 * Index of the house ad shown this launch (0-2), advanced once per launch by Solitaire.
 */
public final class k_2 {
    public static int a;
}
