// Stand-in for libGDX's AndroidFileHandle: Internal files are read from the app's assets through Android's AssetManager, the other types as plain files.
package files;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetFile extends FileHandle {
    public final AssetManager assets;

    public AssetFile(AssetManager assets, String fileName, FileType type) {
        super(fileName.replace('\\', '/'), type);
        this.assets = assets;
    }

    public AssetFile(AssetManager assets, File file, FileType type) {
        super(file, type);
        this.assets = assets;
    }

    @Override
    public FileHandle child(String name) {
        return new AssetFile(assets, file.getPath().isEmpty() ? new File(name) : new File(file, name), type);
    }

    @Override
    public FileHandle sibling(String name) {
        // With an empty path this names a top-level file, while libGDX throws GdxRuntimeException
        // for the root's sibling.
        return new AssetFile(assets, new File(file.getParent(), name), type);
    }

    @Override
    public FileHandle parent() {
        File parent = file.getParentFile();
        if (parent == null) parent = new File(type == FileType.Absolute ? "/" : "");
        return new AssetFile(assets, parent, type);
    }

    /** Local files live in the app's files folder, as on Android. */
    @Override
    public File file() {
        if (type == FileType.Local) return new File(Gdx.files.getLocalStoragePath(), file.getPath());
        return super.file();
    }

    @Override
    public InputStream read() {
        if (type != FileType.Internal) return super.read();
        try {
            return assets.open(path());
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error reading file: " + file + " (Internal)", ex);
        }
    }

    @Override
    public boolean exists() {
        if (type != FileType.Internal) return super.exists();
        // Only files count: libGDX also lists the assets so that a non-empty Internal folder
        // exists.
        try {
            assets.open(path()).close();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }
}
