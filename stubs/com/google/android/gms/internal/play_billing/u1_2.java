// Stand-in for libGDX's InternalFileHandleResolver under the game's shortened name; the int picked the role of a merged class, and 5, the only one used, is this resolver.
package com.google.android.gms.internal.play_billing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public final class u1_2 implements FileHandleResolver {
    public u1_2(int kind) {
    }

    @Override
    public FileHandle resolve(String fileName) {
        return Gdx.files.internal(fileName);
    }
}
