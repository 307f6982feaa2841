/*
 * A stateless iterator that reports no elements and throws NoSuchElementException from next, as
 * the Iterator contract requires.
 */
package app.consent;

import java.util.NoSuchElementException;

/**
 * Iterator over nothing.
 */
public final class EmptyIterator extends UnmodifiableIterator {

    @Override
    public final boolean hasNext() {
        return false;
    }

    @Override
    public final Object next() {
        throw new NoSuchElementException();
    }
}
