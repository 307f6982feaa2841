// Stand-in for libGDX's Gdx statics under the game's shortened name: w = Gdx.app, x = Gdx.graphics (the backend's Display, for its width and height).
package com.google.android.gms.internal.ads;

import backend.Display;

import com.badlogic.gdx.Application;

public final class f61 {
    public static Application w;
    public static Display x;
}
