// Stand-in for libGDX's Android graphics (AndroidGraphics): the game view's size, frame timing and the GL that draws nothing, served to Gdx.graphics through a proxy.
package backend;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.GLVersion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class Display implements InvocationHandler {
    public int width;
    public int height;
    public float density;
    public float deltaTime;
    public long frameId = -1;
    public long lastFrameTime;
    public long frameStart;
    public int frames;
    public int fps;
    public final GL20 gl = NullDevice.make(GL20.class);
    public final Graphics graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
            new Class<?>[] {Graphics.class}, this);

    /** Called once at the start of every frame. */
    public void tick(long nanoTime) {
        deltaTime = lastFrameTime == 0 ? 0f : (nanoTime - lastFrameTime) / 1000000000f;
        lastFrameTime = nanoTime;
        frameId++;
        frames++;
        if (nanoTime - frameStart >= 1000000000L) {
            fps = frames;
            frames = 0;
            frameStart = nanoTime;
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "getWidth": case "getBackBufferWidth": return width;
            case "getHeight": case "getBackBufferHeight": return height;
            case "getDeltaTime": case "getRawDeltaTime": return deltaTime;
            case "getFrameId": return frameId;
            case "getFramesPerSecond": return fps;
            case "getGL20": return gl;
            case "getType": return Graphics.GraphicsType.AndroidGL;
            case "getGLVersion": return new GLVersion(Application.ApplicationType.Android, "OpenGL ES 2.0", "", "");
            case "getDensity": return density;
            // Pixel density here is worked out as density times 160, whereas AndroidGraphics
            // reports the display's measured xdpi and ydpi, which can differ from that.
            case "getPpiX": case "getPpiY": return density * 160f;
            case "getPpcX": case "getPpcY": return density * 160f / 2.54f;
            case "getBackBufferScale": return 1f;
            case "isContinuousRendering": return true;
            // Every other Graphics query gets zero, false or null from the fallback, where
            // AndroidGraphics answers from the real display and context.
            default: return NullDevice.fallback(proxy, method, args);
        }
    }
}
