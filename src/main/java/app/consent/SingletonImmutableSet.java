/*
 * Immutable set holding exactly one element, with size, hashCode and contains answered directly
 * from it.
 */
package app.consent;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableCollectionBase {

    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(element);
    }

    @Override
    public final boolean contains(Object target) {
        return element.equals(target);
    }

    @Override
    public final int hashCode() {
        return element.hashCode();
    }

    @Override
    public final void copyIntoArray(Object[] dst) {
        // Writes only index 0, so dst must have room for at least one element.
        dst[0] = element;
    }

    @Override
    public final String toString() {
        return com.badlogic.gdx.scenes.scene2d.actions.j_2.b("[", element.toString(), "]");
    }
}
