/*
 * Base iterator for read-only collections, where remove always throws
 * UnsupportedOperationException.
 */
package app.consent;

import java.util.Iterator;

public abstract class UnmodifiableIterator
        implements Iterator {


    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
