// Stand-in for Firebase Remote Config's setDefaultsAsync success step; the defaults are already stored.
package com.badlogic.gdx.graphics.g2d;

import async.SuccessListener;

public final class b_2 implements SuccessListener {
    @Override
    public void onSuccess(Object container) {
    }
}
