/*
 * An abstract read-only set base. Subclasses copy themselves into arrays, and by default they
 * report no backing array. cachedList is transient, so it is not serialized.
 */
package app.consent;

import java.util.AbstractSet;

/**
 * Base of the immutable sets. Subclasses backed by an array expose it through internalArray and
 * its bounds; the others return null. cachedList is the list view built for iteration.
 */
public abstract class ImmutableCollectionBase extends AbstractSet {

    public transient ImmutableListBase cachedList;

    public abstract void copyIntoArray(Object[] dst);

    public Object[] internalArray() {
        return null;
    }

    /**
     * Throws unless overridden, so the bounds may be asked only after internalArray returned
     * non-null.
     */
    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }
}
