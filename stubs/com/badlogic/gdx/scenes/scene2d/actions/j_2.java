// Stand-in for a string helper (not libGDX): b joins three strings.
package com.badlogic.gdx.scenes.scene2d.actions;

public final class j_2 {
    public static String b(String first, String second, String third) {
        return first + second + third;
    }
}
