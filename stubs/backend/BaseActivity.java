// Stand-in for libGDX's AndroidApplication: runs an ApplicationListener in a plain view, one frame per ~16 ms on the main looper timed by its clock, with a GL that draws nothing.
package backend;

import android.app.Activity;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;

import java.util.ArrayList;

public class BaseActivity extends Activity implements Application {
    public ApplicationListener listener;
    public View view;
    public Display display;
    public TouchInput input;
    public Files files;
    public Audio audio;
    public Handler frames;
    public boolean created;
    public boolean running;
    public int logLevel = LOG_INFO;
    public ApplicationLogger applicationLogger;
    public final ArrayList<Runnable> runnables = new ArrayList<>();
    public final ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<>();

    public final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            renderFrame();
            frames.postDelayed(this, 16);
        }
    };

    /** Builds the game view and the Gdx statics; create() runs with the first frame, after onCreate. */
    public View createGameView(ApplicationListener listener, final GameConfig cfg) {
        cfg.buildConfig.load();
        this.listener = listener;
        view = new View(this) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int[] size = cfg.applicationLifecycleListener.calcMeasures(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(size[0], size[1]);
            }
        };
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        input = new TouchInput();
        view.setOnTouchListener(input);
        display = new Display();
        display.density = getResources().getDisplayMetrics().density;
        files = new DeviceFiles(getAssets(), getFilesDir().getAbsolutePath());
        audio = NullDevice.make(Audio.class);
        Gdx.app = this;
        Gdx.graphics = display.graphics;
        Gdx.gl = Gdx.gl20 = display.gl;
        Gdx.input = input.input;
        Gdx.files = files;
        Gdx.audio = audio;
        frames = new Handler(Looper.getMainLooper());
        return view;
    }

    public void renderFrame() {
        int width = view.getWidth() > 0 ? view.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : getResources().getDisplayMetrics().heightPixels;
        boolean resized = !created || width != display.width || height != display.height;
        display.width = width;
        display.height = height;
        if (!created) {
            created = true;
            listener.create();
        }
        if (resized) listener.resize(width, height);
        display.tick(SystemClock.uptimeMillis() * 1000000L);
        ArrayList<Runnable> due;
        synchronized (runnables) {
            due = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable runnable : due) runnable.run();
        input.processEvents();
        listener.render();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) return;
        if (created) {
            for (LifecycleListener l : lifecycleListeners) l.resume();
            listener.resume();
        }
        running = true;
        frames.removeCallbacks(frame);
        frames.post(frame);
    }

    @Override
    protected void onPause() {
        if (listener != null) {
            // Pause runs at once on the main thread here, whereas AndroidApplication passes it to
            // the render thread and waits for it.
            running = false;
            frames.removeCallbacks(frame);
            if (created) {
                for (LifecycleListener l : lifecycleListeners) l.pause();
                listener.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (created) {
            created = false;
            for (LifecycleListener l : lifecycleListeners) l.dispose();
            listener.dispose();
        }
        super.onDestroy();
    }

    @Override public ApplicationListener getApplicationListener() { return listener; }
    @Override public Graphics getGraphics() { return display.graphics; }
    @Override public Audio getAudio() { return audio; }
    @Override public Input getInput() { return input.input; }
    @Override public Files getFiles() { return files; }
    /**
     * Returns null, where AndroidApplication returns a working Net implementation.
     */
    @Override public Net getNet() { return null; }

    /**
     * These log methods write straight to android.util.Log and ignore the stored
     * applicationLogger, which AndroidApplication routes its logging through.
     */
    @Override public void log(String tag, String message) { if (logLevel >= LOG_INFO) Log.i(tag, message); }
    @Override public void log(String tag, String message, Throwable exception) { if (logLevel >= LOG_INFO) Log.i(tag, message, exception); }
    @Override public void error(String tag, String message) { if (logLevel >= LOG_ERROR) Log.e(tag, message); }
    @Override public void error(String tag, String message, Throwable exception) { if (logLevel >= LOG_ERROR) Log.e(tag, message, exception); }
    @Override public void debug(String tag, String message) { if (logLevel >= LOG_DEBUG) Log.d(tag, message); }
    @Override public void debug(String tag, String message, Throwable exception) { if (logLevel >= LOG_DEBUG) Log.d(tag, message, exception); }
    @Override public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
    @Override public int getLogLevel() { return logLevel; }
    @Override public void setApplicationLogger(ApplicationLogger applicationLogger) { this.applicationLogger = applicationLogger; }
    @Override public ApplicationLogger getApplicationLogger() { return applicationLogger; }

    @Override public ApplicationType getType() { return ApplicationType.Android; }
    @Override public int getVersion() { return Build.VERSION.SDK_INT; }
    @Override public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
    @Override public long getNativeHeap() { return Debug.getNativeHeapAllocatedSize(); }

    @Override
    public Preferences getPreferences(String name) {
        return new CommittableStore(getSharedPreferences(name, MODE_PRIVATE));
    }

    /**
     * Returns null, where AndroidApplication returns a working clipboard.
     */
    @Override public Clipboard getClipboard() { return null; }

    /** Runs on the main looper before the next render(). */
    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        frames.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override public void addLifecycleListener(LifecycleListener listener) { lifecycleListeners.add(listener); }
    @Override public void removeLifecycleListener(LifecycleListener listener) { lifecycleListeners.remove(listener); }
}
