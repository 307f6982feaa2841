// Stand-in for libGDX's Android input (AndroidInput): the game view's touch events, queued and handed to the game's InputProcessor at the start of each frame, served to Gdx.input through a proxy.
package backend;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public final class TouchInput implements InvocationHandler, View.OnTouchListener {
    public static final int DOWN = 0, DRAGGED = 1, UP = 2, CANCELLED = 3;

    public InputProcessor processor;
    public int x;
    public int y;
    public boolean touched;
    public boolean justTouched;
    /** Each event is {kind, x, y, pointer}; Android and libGDX both count y down from the top. */
    public final ArrayList<int[]> events = new ArrayList<>();
    public final Input input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class}, this);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                add(DOWN, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) add(DRAGGED, event, i);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                add(UP, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_CANCEL:
                add(CANCELLED, event, event.getActionIndex());
                break;
        }
        return true;
    }

    private void add(int kind, MotionEvent event, int index) {
        events.add(new int[] {kind, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index)});
    }

    /** Hands the queued events to the processor; justTouched holds for the frame that saw a touch down. */
    public void processEvents() {
        justTouched = false;
        for (int[] e : events) {
            x = e[1];
            y = e[2];
            touched = e[0] <= DRAGGED;
            justTouched |= e[0] == DOWN;
            if (processor == null) continue;
            switch (e[0]) {
                case DOWN: processor.touchDown(e[1], e[2], e[3], Input.Buttons.LEFT); break;
                case DRAGGED: processor.touchDragged(e[1], e[2], e[3]); break;
                case UP: processor.touchUp(e[1], e[2], e[3], Input.Buttons.LEFT); break;
                default: processor.touchCancelled(e[1], e[2], e[3], Input.Buttons.LEFT); break;
            }
        }
        events.clear();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "setInputProcessor": processor = (InputProcessor) args[0]; return null;
            case "getInputProcessor": return processor;
            // getX, getY and isTouched ignore any pointer argument and answer from the last queued
            // event, whereas AndroidInput keeps position and touch state separately for each
            // pointer.
            case "getX": return x;
            case "getY": return y;
            case "isTouched": return touched;
            case "justTouched": return justTouched;
            default: return NullDevice.fallback(proxy, method, args);
        }
    }
}
