// Stand-in for the device side of libGDX's Android backend (GL ES 2.0, audio): a proxy that draws and plays nothing, hands out ids and reports shaders as compiled.
package backend;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class NullDevice implements InvocationHandler {
    public int lastId;

    public static <T> T make(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new NullDevice()));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (name.startsWith("glGen") || name.startsWith("glCreate")) {
            if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                IntBuffer ids = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, ++lastId);
            }
            if (type == int.class) return ++lastId;
        }
        // Compile and link status always read as 1, so a faulty shader passes here, whereas a real
        // GL ES driver reports 0 and an error log for it.
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
            ((IntBuffer) args[2]).put(0, 1);
        }
        if (type == String.class) return "";
        if (type.isInterface()) return make(type);
        return fallback(proxy, method, args);
    }

    /** Object's own methods by identity, and zero, false or null for anything else. */
    public static Object fallback(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return proxy.getClass().getInterfaces()[0].getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return (char) 0;
        return null;
    }
}
