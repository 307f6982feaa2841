// Stand-in for libGDX's Pool under the game's name: create() = newObject(), Resettable = Poolable.
package pool;

import com.badlogic.gdx.utils.Pool;

public abstract class ObjectPool extends Pool<Object> {
    public ObjectPool(int initialCapacity, int max) {
        super(initialCapacity, max);
    }

    public abstract Object create();

    @Override
    protected Object newObject() {
        return create();
    }

    public interface Resettable extends Pool.Poolable {
    }
}
