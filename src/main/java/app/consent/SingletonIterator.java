/*
 * Returns its element from the first next and then reports no more; a null element is still
 * returned once.
 */
package app.consent;

import java.util.NoSuchElementException;

/**
 * Iterator that returns one element once.
 */
public final class SingletonIterator extends UnmodifiableIterator {
    public final Object element;
    public boolean done;

    public SingletonIterator(Object element) {
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !done;
    }

    @Override
    public final Object next() {
        // A second call to next throws, as Iterator requires.
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return element;
    }
}
