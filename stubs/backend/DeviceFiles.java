// Stand-in for libGDX's AndroidFiles: Internal files are the app's assets, Local files live in getFilesDir(), the others are plain files.
package backend;

import android.content.res.AssetManager;
import android.os.Environment;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import files.AssetFile;

public final class DeviceFiles implements Files {
    public final AssetManager assets;
    public final String localPath;

    public DeviceFiles(AssetManager assets, String localPath) {
        this.assets = assets;
        this.localPath = localPath.endsWith("/") ? localPath : localPath + "/";
    }

    @Override
    public FileHandle getFileHandle(String path, FileType type) {
        return new AssetFile(type == FileType.Internal ? assets : null, path, type);
    }

    @Override public FileHandle classpath(String path) { return getFileHandle(path, FileType.Classpath); }
    @Override public FileHandle internal(String path) { return getFileHandle(path, FileType.Internal); }
    @Override public FileHandle external(String path) { return getFileHandle(path, FileType.External); }
    @Override public FileHandle absolute(String path) { return getFileHandle(path, FileType.Absolute); }
    @Override public FileHandle local(String path) { return getFileHandle(path, FileType.Local); }
    @Override public String getExternalStoragePath() { return Environment.getExternalStorageDirectory().getAbsolutePath() + "/"; }
    @Override public boolean isExternalStorageAvailable() { return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); }
    @Override public String getLocalStoragePath() { return localPath; }
    @Override public boolean isLocalStorageAvailable() { return true; }
}
